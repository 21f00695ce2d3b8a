/*
 * Opens the add-address screen from the address list when the view is clicked, and asks for a
 * result under request code 100.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class AddAddressButtonListener implements View.OnClickListener{
	
	final AddressListActivity activity;
	AddAddressButtonListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 100);
	}

}
