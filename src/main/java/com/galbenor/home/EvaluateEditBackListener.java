/*
 * Click listener that closes EvaluateEditActivity by calling finish on it when the back view is
 * tapped.
 */
package com.galbenor.home;

import android.view.View;

class EvaluateEditBackListener implements View.OnClickListener {

	final EvaluateEditActivity activity;


	EvaluateEditBackListener( EvaluateEditActivity evaluateEditActivity ) {
		activity = evaluateEditActivity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
