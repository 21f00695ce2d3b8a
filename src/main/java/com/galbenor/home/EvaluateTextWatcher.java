/*
 * Text watcher for EvaluateEditActivity's review input that updates the word count label after
 * each edit. The other two callbacks are left empty.
 */
package com.galbenor.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.galbenor.R;

class EvaluateTextWatcher implements TextWatcher {

	final EvaluateEditActivity activity;


	EvaluateTextWatcher( EvaluateEditActivity evaluateEditActivity ) {
		activity = evaluateEditActivity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged( Editable s ) {
		// At 200 or more characters the label shows the limit message in red; for example, a
		// length of 199 shows the gray "200字" label and a length of 200 shows the red one.
		if ( s.length() >= 200 ) {
			activity.wordCountText.setText( "已达到200字上限！" );
			activity.wordCountText.setTextColor( activity.getResources().getColor( R.color.red ) );
		} else {
			activity.wordCountText.setText( "200字" );
			activity.wordCountText.setTextColor( activity.getResources().getColor( R.color.gray ) );
		}
	}
}
