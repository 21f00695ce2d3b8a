/*
 * Click listener bound to one LoginActivity; a click simply finishes that screen.
 */
package com.galbenor.home;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCloseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes without setResult, so the caller receives RESULT_CANCELED.
		activity.finish();
	}
}
