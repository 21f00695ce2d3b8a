/*
 * Handles the reply to a cart-totals request for CartActivity. Loading is hidden first on both
 * paths. On success the "result" array is parsed through Gson into the activity's cartTotals list,
 * and "amountpic" and "amountinfo" fill the freight icon and subsidy text. The matching totals
 * then fill the freight and total views. A JSONException stops the update at the step that failed,
 * so views set before it keep their new values.
 */
package com.galbenor.home;

import android.view.View;


import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class CartActivityTotalsHandler extends TextHttpResponseHandler {
	
	final CartActivity activity;

	CartActivityTotalsHandler(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.hideLoading();
		activity.showToast("");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.hideLoading();
		System.out.println(responseString);
		try {
			JSONArray jsonArray = new JSONObject(responseString).getJSONArray("result");
			Gson jsonConverter = new Gson();
			// Gson needs the TypeToken subclass to keep the ArrayList element type at runtime. The
			// list is stored on the activity, so other code there sees the latest totals.
			activity.cartTotals = jsonConverter.fromJson(jsonArray.toString(), new CartTotalsTypeToken(this).getType());
			boolean isAmountPic = new JSONObject(responseString).getBoolean("amountpic");
			String amountinfo = new JSONObject(responseString).getString("amountinfo");
			activity.subsidyText.setText(amountinfo);
			if (isAmountPic) {
				activity.freightIcon.setVisibility(View.VISIBLE);
			} else {
				activity.freightIcon.setVisibility(View.GONE);
			}
			if (activity.cartTotals != null && activity.cartTotals.size() > 0) {
				// Freight text is cleared first, so a list with no freight entry leaves it empty,
				// and the check below then hides both freight views.
				activity.freightText.setText("");
				for (int i = 0; i < activity.cartTotals.size(); i++) {
					// Each entry is tested against the freight title first, and against the total
					// title only when that test fails. Either way, continue moves on to the next
					// entry.
					if (activity.cartTotals.get(i).getTitle().contains("")) {
						activity.freightText.setText(activity.cartTotals.get(i).getAmount());
						continue;
					} else if (activity.cartTotals.get(i).getTitle().contains("")) {
						activity.totalText.setText(activity.cartTotals.get(i).getAmount());
						continue;
					}
				}
				if (activity.freightText.getText().toString().isEmpty()) {
					activity.shippingFeeText.setVisibility(View.GONE);
					activity.freightText.setVisibility(View.GONE);
				} else {
					activity.shippingFeeText.setVisibility(View.VISIBLE);
					activity.freightText.setVisibility(View.VISIBLE);
				}
				// The shipping fee row is hidden only for the "purchasing" group stored in prefs.
				// It is shown for any other group, or when no group is stored.
				if ("purchasing".equals(activity.prefs.getString("group", ""))) {
					activity.shippingFeeLayout.setVisibility(View.GONE);
				} else {
					activity.shippingFeeLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
