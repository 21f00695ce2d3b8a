/*
 * After a successful set-payment-method reply, calls PayActivity.loadPayTypes; the reply's result
 * itself is not read.
 */
package com.brimelix.mytaobao.home;

import org.apache.http.Header;

class PaymentMethodResponseHandler extends AsyncHttpResp {
	final PayActivity activity;

	PaymentMethodResponseHandler(PayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		// The list is read again so the check boxes show the chosen method.
		activity.loadPayTypes();
	}
}
