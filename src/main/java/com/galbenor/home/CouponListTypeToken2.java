package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.model.CouponModel;

import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<CouponModel> type argument; owner is never read here.
 */
class CouponListTypeToken2 extends a_2<ArrayList<CouponModel>> {
	final CouponListResponseHandler2 owner;
	
	CouponListTypeToken2(CouponListResponseHandler2 owner){
		this.owner = owner;
	}
}
