/*
 * Submit listener for EvaluateEditActivity that requires non-blank review text. It then calls
 * submitReview with the launching intent's orderId, the text and the anonymous checkbox state.
 */
package com.galbenor.home;

import android.view.View;

class EvaluateSubmitListener implements View.OnClickListener {

	final EvaluateEditActivity activity;


	EvaluateSubmitListener( EvaluateEditActivity evaluateEditActivity ) {
		activity = evaluateEditActivity;
	}


	@Override
	public void onClick(View v) {
		// The trimmed check rejects text made only of whitespace, but the text submitted below is
		// not trimmed.
		if ( activity.contentInput.getText().toString().trim().isEmpty() ) {
			activity.contentInput.setError( "内容不能为空！" );
			activity.contentInput.setFocusable( true );
			activity.contentInput.requestFocus();

		} else {
			activity.submitReview(
					activity.getIntent().getStringExtra( "orderId" ), 
					activity.contentInput.getText().toString(), 
					activity.anonymousCheck.isChecked() );
		}
	}

}
