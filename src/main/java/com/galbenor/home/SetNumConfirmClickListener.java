/*
 * Returns the shown count as the string extra num with RESULT_OK, then closes SetNumActivity; the
 * value is passed as text, not parsed.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SetNumConfirmClickListener implements View.OnClickListener{
	final SetNumActivity activity;
	
	SetNumConfirmClickListener(SetNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("num", activity.peopleNumView.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
