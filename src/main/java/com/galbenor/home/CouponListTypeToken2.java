package com.galbenor.home;

import com.galbenor.model.CouponModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<CouponModel> type argument; owner is never read here.
 */
class CouponListTypeToken2 extends TypeToken<ArrayList<CouponModel>> {
	final CouponListResponseHandler2 owner;
	
	CouponListTypeToken2(CouponListResponseHandler2 owner){
		this.owner = owner;
	}
}
