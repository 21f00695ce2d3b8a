/*
 * Closes the bind-email screen when the view is clicked, without setting a result.
 */
package com.galbenor.home;

import android.view.View;

class BindEmailCancelListener implements View.OnClickListener {
	final BindEmailActivity activity;
	BindEmailCancelListener(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
