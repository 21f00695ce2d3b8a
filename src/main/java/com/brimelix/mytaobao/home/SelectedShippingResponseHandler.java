/*
 * Shows the selected shipping method on the settlement screen, using the reply's result as plain
 * text, and then calls loadCartTotals.
 */
package com.brimelix.mytaobao.home;

import org.apache.http.Header;

class SelectedShippingResponseHandler extends AsyncHttpResp {
	final SettlementActivity activity;

	SelectedShippingResponseHandler(SettlementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.shippingMethodText.setText(result.toString());
		// The totals depend on the shipping method, so they are read after it.
		activity.loadCartTotals();
	}
}
