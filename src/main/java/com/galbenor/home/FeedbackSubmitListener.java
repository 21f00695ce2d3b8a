/*
 * Submit listener for FeedbackActivity that checks inputs in order: non-blank content, non-empty
 * email, then email format via InputRules.isEmail. The first failure marks its field and focuses
 * it; only when all three pass is submitFeedback called.
 */
package com.galbenor.home;

import android.view.View;

import com.lanrivo.util.InputRules;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;


	FeedbackSubmitListener( FeedbackActivity feedbackActivity ) {
		activity = feedbackActivity;
	}



	@Override
	public void onClick(View v) {
		// Content is trimmed before its emptiness check, so text made only of whitespace is
		// rejected.
		if ( activity.contentInput.getText().toString().trim().isEmpty() ) {
			activity.contentInput.setError( "内容不能为空！" );
			activity.contentInput.setFocusable( true );
			activity.contentInput.requestFocus();
		} else if ( activity.mailInput.getText().toString().isEmpty() ) {
			activity.mailInput.setError( "邮箱不能为空！" );
			activity.mailInput.setFocusable( true );
			activity.mailInput.requestFocus();
		} else if ( !InputRules.isEmail( activity.mailInput.getText().toString() ) ) {
			activity.mailInput.setError( "请输入正确的邮箱格式！" );
			activity.mailInput.setFocusable( true );
			activity.mailInput.requestFocus();
		} else {
			activity.submitFeedback( activity.contentInput.getText().toString(), activity.mailInput.getText().toString() );
		}
	}

}
