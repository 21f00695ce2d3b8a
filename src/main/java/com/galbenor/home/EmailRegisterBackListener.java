/*
 * Click listener that closes EmailRegisterActivity by calling finish on it when the back view is
 * tapped.
 */
package com.galbenor.home;

import android.view.View;

class EmailRegisterBackListener implements View.OnClickListener {

	final EmailRegisterActivity activity;


	EmailRegisterBackListener( EmailRegisterActivity emailRegisterActivity ) {
		activity = emailRegisterActivity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
