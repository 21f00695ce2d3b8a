/*
 * Back listener that closes EvaluateProductActivity. It sets RESULT_OK only when reviewUpdated is
 * true; otherwise the activity's result stays as it was.
 */
package com.galbenor.home;

import android.app.Activity;
import android.view.View;

class EvaluateProductBackListener implements View.OnClickListener {

	final EvaluateProductActivity activity;


	EvaluateProductBackListener( EvaluateProductActivity evaluateProductActivity ) {
		activity = evaluateProductActivity;
	}



	@Override
	public void onClick(View v) {
		if ( activity.reviewUpdated ) {
			activity.setResult( Activity.RESULT_OK );
		}

		activity.finish();
	}

}
