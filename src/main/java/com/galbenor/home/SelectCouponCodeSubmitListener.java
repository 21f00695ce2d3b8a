/*
 * Checks the typed coupon code before redeeming it through SelectCouponActivity.exchangeCoupon.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.EditText;

class SelectCouponCodeSubmitListener implements View.OnClickListener {
	final SelectCouponActivity activity;
	private final EditText text;
	
	SelectCouponCodeSubmitListener(SelectCouponActivity activity, EditText text){
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
		// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
		if(text.getText().toString().trim().isEmpty()){
			activity.showToast("输入不能为空！");
		} else {
			activity.exchangeCoupon(text.getText().toString());
		}
	}
}
