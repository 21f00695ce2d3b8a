/*
 * Handles the reply to the cart shipping-address request for CartFragment. When "status" passes
 * the success check it requests the cart totals through loadTotals. Otherwise it hides loading and
 * shows the server's error_msg. A missing "status" field or a body that is not JSON goes to the
 * catch block, which only prints the stack trace.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShippingAddressHandler extends TextHttpResponseHandler {

	final CartFragment fragment;

	ShippingAddressHandler(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.callback.hideLoading();
		fragment.showToast("");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			if ("".equals(new JSONObject(responseString).getString("status"))) {
				fragment.loadTotals();
			} else {
				fragment.callback.hideLoading();
				fragment.showToast(new JSONObject(responseString).getString("error_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
