/*
 * Click listener that closes FeedbackActivity by calling finish on it when tapped.
 */
package com.galbenor.home;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {

	final FeedbackActivity activity;


	FeedbackBackListener( FeedbackActivity feedbackActivity ) {
		activity = feedbackActivity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
