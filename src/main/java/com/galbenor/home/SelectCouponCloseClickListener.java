/*
 * Finishes SelectCouponActivity on click without setting a result, so the caller receives the
 * default canceled result.
 */
package com.galbenor.home;

import android.view.View;

class SelectCouponCloseClickListener implements View.OnClickListener {
	final SelectCouponActivity activity;
	
	SelectCouponCloseClickListener(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
