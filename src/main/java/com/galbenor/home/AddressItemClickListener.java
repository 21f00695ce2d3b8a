/*
 * Handles taps on rows of the address list. In selecting or manage mode, the tapped Address is
 * sent to AddAddressActivity for editing. Otherwise, its id goes to setShippingAddress.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galbenor.entity.Address;

import java.io.Serializable;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	
	final AddressListActivity activity;
	AddressItemClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps that come before the list has loaded are ignored.
		if (activity.addresses != null) {
			if (activity.selecting || activity.manage) {
				Intent intent = new Intent(activity, AddAddressActivity.class);
				// The list element is cast so that it can travel in the Intent as a Serializable
				// extra.
				intent.putExtra("address", (Serializable) activity.addresses.get(position));
				activity.startActivityForResult(intent, 100);
			} else {
				activity.setShippingAddress(((Address) activity.addresses.get(position)).getCustomer_address_id());
			}
		}
	}
}
