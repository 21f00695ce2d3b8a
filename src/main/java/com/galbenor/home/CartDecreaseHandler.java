/*
 * Handles the reply to a cart quantity decrease for CartFragment. Failure hides loading and shows
 * a toast. Success calls loadCart without hiding loading here.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;

class CartDecreaseHandler extends TextHttpResponseHandler {

	final CartFragment fragment;

	CartDecreaseHandler(CartFragment fragment) {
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
		fragment.loadCart();
	}

}
