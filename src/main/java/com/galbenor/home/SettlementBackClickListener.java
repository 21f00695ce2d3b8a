/*
 * Closes settlement and reports RESULT_OK only once resultOk is set, which
 * SettlementPayClickListener does before opening payment.
 */
package com.galbenor.home;

import android.app.Activity;
import android.view.View;

class SettlementBackClickListener implements View.OnClickListener {
	final SettlementActivity activity;
	
	SettlementBackClickListener(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.resultOk){
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
