/*
 * Stores the usable coupons from the reply's result in activity.coupons, which CouponClickListener
 * later hands to the picker, and shows their count on the coupon row's badge.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

import com.galbenor.model.CouponModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

import java.util.ArrayList;

class CouponListResponseHandler extends AsyncHttpResp {
	final SettlementActivity activity;

	CouponListResponseHandler(SettlementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.coupons = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<CouponModel>>() {
		}.getType());
		// The coupon row's badge shows how many coupons can be used.
		if (activity.coupons != null && activity.coupons.size() > 0) {
			activity.dotText.setText(String.valueOf(activity.coupons.size()));
			activity.dotText.setVisibility(View.VISIBLE);
		}
	}
}
