/*
 * Finishes SetUrlActivity when clicked, without setting a result.
 */
package com.galbenor.home;

import android.view.View;

class SetUrlCloseClickListener implements View.OnClickListener {
	final SetUrlActivity activity;
	
	SetUrlCloseClickListener(SetUrlActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
