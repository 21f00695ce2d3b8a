/*
 * Handles the server reply to the address-list request. It parses a JSON envelope with status,
 * error_msg and result. It turns result into an ArrayList of Address with Gson and stores that
 * list on both the activity and its adapter. Then it switches between the empty layout and the
 * list layout. A network failure hides the loading indicator and shows a retry toast.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

class AddressListResponseHandler extends TextHttpResponseHandler {
	
	final AddressListActivity activity;
	AddressListResponseHandler(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String content, Throwable throwable) {
		activity.hideLoading();
		activity.showToast("网络异常，请重试");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(content);
			if (!"OK".equals(json.getString("status"))) {
				activity.showToast(new JSONObject(content).getString("error_msg"));
			} else {
				JSONArray data = new JSONObject(content).getJSONArray("result");
				Gson converter = new Gson();
				// The TypeToken subclass supplies the full generic type, which a plain class
				// literal would lose.
				activity.addresses = converter.fromJson(data.toString(), new AddressListTypeToken(this).getType());
				activity.adapter.setAddresses(activity.addresses);
				if (activity.addresses != null && activity.addresses.size() != 0) {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.listLayout.setVisibility(View.VISIBLE);
					// In manage mode the right button stays hidden even when addresses exist.
					activity.rightButton.setVisibility(activity.manage ? View.GONE : View.VISIBLE);
				} else {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.listLayout.setVisibility(View.GONE);
					activity.rightButton.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and the user sees no message.
			e.printStackTrace();
		}
	}
}
