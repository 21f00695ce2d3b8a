/*
 * Calls showInputDialog on SelectCouponActivity each time the attached view is clicked.
 */
package com.galbenor.home;

import android.view.View;

class SelectCouponClickListener implements View.OnClickListener{
	final SelectCouponActivity activity;
	
	SelectCouponClickListener(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showInputDialog();
	}
}
