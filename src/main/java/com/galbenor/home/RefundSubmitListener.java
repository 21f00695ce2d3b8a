/*
 * Forwards a tap on the confirm button to RefundActivity.submitRefund, which sends the refund.
 */
package com.galbenor.home;

import android.view.View;

class RefundSubmitListener implements View.OnClickListener {
	final RefundActivity activity;

	RefundSubmitListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitRefund();
	}
}
