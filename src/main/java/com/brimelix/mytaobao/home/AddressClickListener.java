/*
 * Click handler for the settlement screen's address row; both screens it may open are started for
 * activity.REQUEST_ADDRESS, so their results come back to SettlementActivity.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.view.View;

import com.galbenor.home.AddAddressActivity;
import com.galbenor.home.AddressListActivity;

class AddressClickListener implements View.OnClickListener {
	/**
	 * The screen whose address, loader and request code each tap reads; it is set once and never
	 * replaced.
	 */
	final SettlementActivity activity;

	AddressClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Not loaded yet: load again. An address without a name opens the add screen, else the list.
		if (activity.address == null) {
			activity.loadShippingAddress();
		} else if (activity.address.getFirstname() != null) {
			activity.startActivityForResult(new Intent(activity, AddressListActivity.class), activity.REQUEST_ADDRESS);
		} else {
			activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), activity.REQUEST_ADDRESS);
		}
	}
}
