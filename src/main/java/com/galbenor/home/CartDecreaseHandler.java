package com.galbenor.home;

import com.b.a.a.r;

import org.apache.http.Header;

class CartDecreaseHandler extends r {

	final CartFragment fragment;

	CartDecreaseHandler(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.callback.hideLoading();
		fragment.showToast("");
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString) {
		fragment.loadCart();
	}

}
