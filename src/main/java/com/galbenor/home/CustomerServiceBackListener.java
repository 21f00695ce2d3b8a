/*
 * Click listener that closes CustomerServiceActivity by calling finish on it when the back view is
 * tapped.
 */
package com.galbenor.home;

import android.view.View;

class CustomerServiceBackListener implements View.OnClickListener {

	final CustomerServiceActivity activity;


	CustomerServiceBackListener( CustomerServiceActivity customerServiceActivity ) {
		activity = customerServiceActivity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
