/*
 * Click listener that closes the owning Activities1Activity by calling finish on it when its view
 * is tapped.
 */
package com.galbenor.home;

import android.view.View;

class Activities1BackListener implements View.OnClickListener {

	final Activities1Activity activity;

	Activities1BackListener( Activities1Activity activities1Activity ) {
		activity = activities1Activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
