/*
 * Handles the reply to an address delete. An OK status shows a success toast and reloads the list.
 * A non-OK status or malformed JSON hides loading and shows a message.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressResponseHandler extends TextHttpResponseHandler {
	
	final AddressListActivity activity;
	DeleteAddressResponseHandler(AddressListActivity activity) {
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
		// This is set before parsing, so it is true even when the reply reports an error or fails
		// to parse.
		activity.resultOnBack = true;
		try {
			JSONObject json = new JSONObject(content);
			if (!"OK".equals(json.getString("status"))) {
				activity.hideLoading();
				activity.showToast(new JSONObject(content).getString("error_msg"));
			} else {
				activity.showToast("删除成功!");
				// This path does not call hideLoading, unlike the error paths.
				activity.loadAddresses();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
			activity.showToast("网络异常，请重试");
		}
		
	}

}
