/*
 * Loads the coupons available at settlement into SettlementActivity.couponList and shows their
 * count on dotView. Neither path touches the loading indicator.
 */
package com.galbenor.home;

import android.view.View;


import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementCouponResponseHandler extends TextHttpResponseHandler {
	final SettlementActivity activity;
	
	SettlementCouponResponseHandler(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		// A network failure only shows a toast; couponList keeps its previous value.
		activity.showToast("网络异常，请重试");
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				Gson jsonConverter = new Gson();
				// The result field is parsed as a coupon array;
				// SettlementCouponSelectClickListener later passes this list to
				// SelectCouponActivity.
				activity.couponList = jsonConverter.fromJson(new JSONObject(response).getString("result"), new SettlementCouponListTypeToken(this).getType());
				// A null or empty list leaves dotView as it was rather than hiding it; three
				// coupons show 3.
				if(activity.couponList != null && activity.couponList.size() > 0){
					activity.dotView.setText(String.valueOf(activity.couponList.size()));
					activity.dotView.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
