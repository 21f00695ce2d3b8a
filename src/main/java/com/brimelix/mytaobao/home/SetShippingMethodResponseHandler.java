/*
 * Closes ShippingMethodActivity with RESULT_OK once the chosen method is saved, so the caller
 * waiting on REQUEST_SHIPPING receives RESULT_OK. An error reply leaves the screen open with the
 * error toast.
 */
package com.brimelix.mytaobao.home;

import android.app.Activity;

import org.apache.http.Header;

class SetShippingMethodResponseHandler extends AsyncHttpResp {
	final ShippingMethodActivity activity;

	SetShippingMethodResponseHandler(ShippingMethodActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
