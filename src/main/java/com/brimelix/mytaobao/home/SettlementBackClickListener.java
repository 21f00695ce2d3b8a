/*
 * Finishes the settlement screen, setting RESULT_OK only when activity.resultOk is true.
 * SubmitOrderClickListener sets that flag when it opens the payment screen.
 */
package com.brimelix.mytaobao.home;

import android.app.Activity;
import android.view.View;

class SettlementBackClickListener implements View.OnClickListener {
	final SettlementActivity activity;

	SettlementBackClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// As with the back key, the caller sees RESULT_OK only after a child screen returned one.
		if (activity.resultOk) {
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
