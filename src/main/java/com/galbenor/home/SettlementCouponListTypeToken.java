/*
 * Gson type token for ArrayList<CouponModel>, used to parse the coupon array in the settlement
 * coupon reply.
 */
package com.galbenor.home;

import com.galbenor.model.CouponModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class SettlementCouponListTypeToken extends TypeToken<ArrayList<CouponModel>> {
	final SettlementCouponResponseHandler owner;
	
	SettlementCouponListTypeToken(SettlementCouponResponseHandler owner){
		this.owner = owner;
	}
}
