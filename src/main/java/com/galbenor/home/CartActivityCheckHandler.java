package com.galbenor.home;

import com.b.a.a.r;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartActivityCheckHandler extends r {

	final CartActivity activity;

	CartActivityCheckHandler(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.hideLoading();
		activity.showToast("");
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString) {
		try {
			if ("".equals(new JSONObject(responseString).getString("status"))) {
				activity.selectAllCheckBox.setChecked(!activity.selectAllCheckBox.isChecked());
				activity.loadCart();
			} else {
				activity.hideLoading();
				activity.showToast(new JSONObject(responseString).getString("error_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
			activity.showToast("");
		}
	}

}
