/*
 * Click listener that closes H5Activity by calling finish on it when tapped.
 */
package com.galbenor.home;

import android.view.View;

class H5BackListener implements View.OnClickListener {

	final H5Activity activity;


	H5BackListener( H5Activity h5Activity ) {
		activity = h5Activity;
	}

	@Override
	public void onClick( View v ) {
		activity.finish();
	}

}
