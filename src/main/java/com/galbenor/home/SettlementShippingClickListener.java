/*
 * Opens shipping method selection with request code 11, but only for purchasing-group users who
 * have an address.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class SettlementShippingClickListener implements View.OnClickListener {
	final SettlementActivity activity;
	
	SettlementShippingClickListener(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.address == null || activity.address.getFirstname() == null) {
			activity.showToast("请选择收货地址！");
		} else if ("purchasing".equals(activity.prefs.getString("group", ""))) {
			activity.startActivityForResult(new Intent(activity, ShippingMethodActivity.class), 11);
		}
	}
}
