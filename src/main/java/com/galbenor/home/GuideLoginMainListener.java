/*
 * Click listener that opens Main_FA and then finishes GuideLoginActivity.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class GuideLoginMainListener implements View.OnClickListener {

	final GuideLoginActivity activity;


	GuideLoginMainListener( GuideLoginActivity guideLoginActivity ) {
		activity = guideLoginActivity;
	}



	@Override
	public void onClick( View v ) {
		activity.startActivity( new Intent( activity, Main_FA.class ) );
		// Finishing after the start takes the guide screen off the back stack, so Back from the
		// main screen does not return to it.
		activity.finish();
	}

}
