package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.model.CouponModel;

import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<CouponModel> type argument; owner is never read here.
 */
class SettlementCouponListTypeToken extends a_2<ArrayList<CouponModel>> {
	final SettlementCouponResponseHandler owner;
	
	SettlementCouponListTypeToken(SettlementCouponResponseHandler owner){
		this.owner = owner;
	}
}
