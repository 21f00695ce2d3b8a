/*
 * Click listener that starts LoginActivity for result with request code 100, leaving the guide
 * screen open underneath.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class GuideLoginLoginListener implements View.OnClickListener {

	final GuideLoginActivity activity;


	GuideLoginLoginListener( GuideLoginActivity guideLoginActivity ) {
		activity = guideLoginActivity;
	}

	@Override
	public void onClick( View v ) {
		activity.startActivityForResult( new Intent( activity, LoginActivity.class ), 100 );
	}

}
