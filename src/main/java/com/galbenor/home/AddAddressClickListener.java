/*
 * Does the same as the button listener: a click starts AddAddressActivity for a result under
 * request code 100 from the address list.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

	final AddressListActivity activity;
	AddAddressClickListener(AddressListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 100);
	}

}
