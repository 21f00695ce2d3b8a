/*
 * Handles the shipping-address response for the cart. A passing status chains straight into
 * loadTotals instead of redrawing the cart. An error status, HTTP failure or bad JSON clears
 * loading and shows a toast.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartActivityShippingAddressHandler extends TextHttpResponseHandler {
	
	final CartActivity activity;
	
	CartActivityShippingAddressHandler(CartActivity activity) {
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
		try {
			if ("".equals(new JSONObject(responseString).getString("status"))) {
				// Loading is left on for the chained totals request.
				activity.loadTotals();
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
