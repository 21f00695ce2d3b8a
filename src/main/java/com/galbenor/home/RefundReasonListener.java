/*
 * Forwards a tap on the reason label to RefundActivity.selectReason.
 */
package com.galbenor.home;

import android.view.View;

class RefundReasonListener implements View.OnClickListener {
	final RefundActivity activity;

	RefundReasonListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectReason();
	}
}
