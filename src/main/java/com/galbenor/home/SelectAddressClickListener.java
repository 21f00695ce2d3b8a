/*
 * Calls returnResult on SelectAddressActivity each time the view it is attached to is clicked.
 */
package com.galbenor.home;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener{
	final SelectAddressActivity activity;
	
	SelectAddressClickListener(SelectAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnResult();
	}
}
