/*
 * Click listener that closes ChangePasswordActivity by calling finish on it when the back view is
 * tapped.
 */
package com.galbenor.home;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {

	final ChangePasswordActivity activity;


	ChangePasswordBackListener( ChangePasswordActivity changePasswordActivity ) {
		activity = changePasswordActivity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
