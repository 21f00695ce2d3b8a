package com.galbenor.home;

import android.view.View;

import com.a.a.j;
import com.b.a.a.r;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementCouponResponseHandler extends r {
	final SettlementActivity activity;
	
	SettlementCouponResponseHandler(SettlementActivity activity){
		this.activity = activity;
	}
	
	/**
	 * This overload only shows a retry toast.
	 */
	@Override
	public void a(int statusCode, Header[] headers, String response, Throwable e) {
		activity.showToast("网络异常，请重试");
	}
	@Override
	public void a(int statusCode, Header[] headers, String response) {
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				j jsonConverter = new j();
				// A missing result key throws and leaves couponList unchanged.
				activity.couponList = jsonConverter.a(new JSONObject(response).getString("result"), new SettlementCouponListTypeToken(this).b());
				// The badge shows the coupon count, so three coupons show "3". With none, the
				// badge is not hidden again here.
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
