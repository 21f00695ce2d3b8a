/*
 * Dismisses the activity's inputDialog on click; inputDialog must be non-null whenever this
 * listener can fire.
 */
package com.galbenor.home;

import android.view.View;

class SelectCouponDismissClickListener implements View.OnClickListener {
	final SelectCouponActivity activity;
	
	SelectCouponDismissClickListener(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.inputDialog.dismiss();
	}
}
