/*
 * Handles the server reply to applying a chosen coupon. Loading is hidden and a non-OK status
 * shows the server's error_msg. OK ends SelectCouponActivity with RESULT_OK, which the caller's
 * onActivityResult receives.
 */
package com.galbenor.home;

import android.app.Activity;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择优惠券
 */
class CouponSelectResponseHandler extends TextHttpResponseHandler {
	final SelectCouponActivity activity;
	
	CouponSelectResponseHandler(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		activity.hideLoading();
		activity.showToast("网络异常，请重试");
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		activity.hideLoading();
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.hideLoading();
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
