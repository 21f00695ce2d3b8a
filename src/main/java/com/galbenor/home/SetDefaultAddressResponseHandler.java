/*
 * Handles the reply to a set-default-address request. After an OK status, selecting or manage mode
 * reloads the list. Plain mode instead hides loading, returns RESULT_OK and closes the screen.
 * Error statuses and malformed JSON hide loading and show a message.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SetDefaultAddressResponseHandler extends TextHttpResponseHandler {
	
	final AddressListActivity activity;
	SetDefaultAddressResponseHandler(AddressListActivity activity) {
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
		// This is set before parsing, so it is true even for error replies or replies that cannot
		// be parsed.
		activity.resultOnBack = true;
		try {
			JSONObject json = new JSONObject(content);
			if (!"OK".equals(json.getString("status"))) {
				activity.hideLoading();
				activity.showToast(new JSONObject(content).getString("error_msg"));
			} else {
				activity.showToast("设置成功!");
				// This uses the same mode test as the row tap handler, which calls
				// setShippingAddress only outside these modes.
				if (activity.selecting || activity.manage) {
					activity.loadAddresses();
				} else {
					activity.hideLoading();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
			activity.showToast("网络异常，请重试");
		}
		
	}

}
