package com.galbenor.home;

import android.app.Activity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.a.r;

class AddAddressSaveHandler extends r {
	final AddAddressActivity activity;

	AddAddressSaveHandler(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers, String response) {
		activity.hideLoading();
		System.out.println(response);
		try {
			if (!"".equals(new JSONObject(response).getString("status"))) {
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				activity.showToast("");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("");
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
		activity.hideLoading();
		activity.showToast("");
	}
}
