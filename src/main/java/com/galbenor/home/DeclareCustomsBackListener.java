/*
 * Click listener that closes DeclareCustomsActivity by calling finish on it when the back view is
 * tapped.
 */
package com.galbenor.home;

import android.view.View;

class DeclareCustomsBackListener implements View.OnClickListener {

	final DeclareCustomsActivity activity;


	DeclareCustomsBackListener( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
