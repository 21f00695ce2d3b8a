/*
 * Opens coupon selection with the loaded couponList and request code 10, unless the stored group
 * is purchasing.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class SettlementCouponSelectClickListener implements View.OnClickListener {
	final SettlementActivity activity;
	
	SettlementCouponSelectClickListener(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A missing group defaults to an empty string, which allows selection; purchasing users
		// get an alert instead.
		if ("purchasing".equals(activity.prefs.getString("group", ""))) {
			activity.showAlert("代购用户已享有最低价格，无法再使用代金券");
			return;
		}
		
		Intent intent = new Intent(activity, SelectCouponActivity.class);
		intent.putExtra("list", activity.couponList);
		activity.startActivityForResult(intent, 10);
	}
}
