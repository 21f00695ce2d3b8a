/*
 * Opens the shipping-method screen from the settlement screen for REQUEST_SHIPPING. A missing or
 * unnamed address only shows a toast asking the user to pick one.
 */
package com.brimelix.mytaobao.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ShippingMethodClickListener implements View.OnClickListener {
	final SettlementActivity activity;

	ShippingMethodClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only purchasing-group customers choose the shipping method, once an address is set.
		if (activity.address == null || activity.address.getFirstname() == null) {
			activity.showToast("请选择收货地址！");
		} else if ("purchasing".equals(activity.getSharedPreferences("prefs_cache", Context.MODE_PRIVATE).getString("group", ""))) {
			activity.startActivityForResult(new Intent(activity, ShippingMethodActivity.class), activity.REQUEST_SHIPPING);
		}
	}
}
