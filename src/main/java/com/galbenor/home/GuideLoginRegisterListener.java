/*
 * Click listener that starts EmailRegisterActivity for result with request code 100, keeping the
 * guide screen open underneath.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class GuideLoginRegisterListener implements View.OnClickListener {

	final GuideLoginActivity activity;


	GuideLoginRegisterListener( GuideLoginActivity guideLoginActivity ) {
		activity = guideLoginActivity;
	}

	@Override
	public void onClick( View v ) {
		activity.startActivityForResult( new Intent( activity, EmailRegisterActivity.class ), 100 );
	}

}
