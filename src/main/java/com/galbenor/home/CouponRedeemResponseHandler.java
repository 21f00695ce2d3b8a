/*
 * Handles the server reply to a coupon redemption for SelectCouponActivity. Every reply clears the
 * loading indicator. A status other than OK shows the server's error_msg. OK closes an open input
 * dialog with a success toast and then reloads the usable coupons.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换优惠券
 */
class CouponRedeemResponseHandler extends TextHttpResponseHandler {
	final SelectCouponActivity activity;
	
	CouponRedeemResponseHandler(SelectCouponActivity activity){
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
				if(activity.inputDialog != null && activity.inputDialog.isShowing()){
					activity.inputDialog.dismiss();
					activity.showToast("兑换成功！");
				} 
				// Runs on every OK reply, even when no dialog was showing.
				activity.fetchUsableCoupons();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
