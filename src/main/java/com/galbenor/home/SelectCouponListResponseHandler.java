/*
 * Handles the coupon list reply for SelectCouponActivity: on success it parses the result array
 * into coupons, gives it to the adapter and chooses between the list and the empty layout. Error
 * statuses show the server's error_msg as a toast and keep the current list.
 */
package com.galbenor.home;

import android.view.View;


import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectCouponListResponseHandler extends TextHttpResponseHandler {
	final SelectCouponActivity activity;
	
	SelectCouponListResponseHandler(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	/**
	 * This overload stops the loading and refresh indicators and keeps the current list.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		activity.hideLoading();
		activity.pullRefreshList.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// Both indicators stop before parsing, so a JSONException cannot leave them running.
		activity.hideLoading();
		activity.pullRefreshList.onRefreshComplete();
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.hideLoading();
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				JSONArray list = new JSONObject(response).getJSONArray("result");
				Gson jsonConverter = new Gson();
				// The TypeToken subclass carries ArrayList<CouponModel> so Gson builds a typed
				// list; the result is stored on the activity as well as in the adapter.
				activity.coupons = jsonConverter.fromJson(list.toString(), new SelectCouponListTypeToken(this).getType());
				// The adapter gets the list even when it is null or empty; the empty layout then
				// replaces the list view.
				activity.couponAdapter.setCoupons(activity.coupons);
				// Null counts as empty, as does an empty array.
				if(activity.coupons == null || activity.coupons.size() == 0){
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				} else {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the list and view visibility stay as they were.
			e.printStackTrace();
		}
	}
}
