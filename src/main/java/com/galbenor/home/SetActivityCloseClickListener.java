/*
 * Finishes SetActivity when clicked, without setting a result.
 */
package com.galbenor.home;

import android.view.View;

class SetActivityCloseClickListener implements View.OnClickListener{
	final SetActivity activity;
	
	SetActivityCloseClickListener(SetActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
