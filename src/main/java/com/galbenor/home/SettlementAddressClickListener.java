/*
 * Routes a tap on the address row based on the state of SettlementActivity.address.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class SettlementAddressClickListener implements View.OnClickListener {
	final SettlementActivity activity;
	
	SettlementAddressClickListener(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// With no address yet, it loads one. An address with a first name opens the address list.
		// One without a first name opens the add screen. Both screens use request code 10.
		if (activity.address == null) {
			activity.loadAddress();
		} else if (activity.address.getFirstname() != null) {
			activity.startActivityForResult(new Intent(activity, AddressListActivity.class), 10);
		} else {
			activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 10);
		}
	}
}
