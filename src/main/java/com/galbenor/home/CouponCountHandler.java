/*
 * Updates the coupon badge on UserFragment from the count the server returns. Only a reply whose
 * status matches the compared constant changes the badge. Other replies, transport failures and
 * JSON errors leave it as it was.
 */
package com.galbenor.home;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;


class CouponCountHandler extends TextHttpResponseHandler {
	final UserFragment fragment;

	CouponCountHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			if ("".equals(new JSONObject(response).getString("status"))) {
				// A positive count is shown as text, for example result 3 shows "3". Zero or a
				// negative count hides the badge.
				if (new JSONObject(response).getInt("result") > 0) {
					fragment.dotText.setText(new JSONObject(response).getString("result"));
					fragment.dotText.setVisibility(View.VISIBLE);
				} else {
					fragment.dotText.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
	}
}
