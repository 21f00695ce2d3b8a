/*
 * Gives Gson the generic type ArrayList<CouponModel>: as a named subclass of TypeToken its type
 * argument stays available at runtime, which getType returns.
 */
package com.galbenor.home;

import com.galbenor.model.CouponModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<CouponModel> type argument; owner is never read here.
 */
class SelectCouponListTypeToken extends TypeToken<ArrayList<CouponModel>> {
	final SelectCouponListResponseHandler owner;
	
	SelectCouponListTypeToken(SelectCouponListResponseHandler owner){
		this.owner = owner;
	}
}
