/*
 * Click listener that does nothing when clicked; attaching it still makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectAddressNoopClickListener implements View.OnClickListener{
	final SelectAddressActivity activity;
	
	SelectAddressNoopClickListener(SelectAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
