/*
 * Closes the image viewer activity by finishing it whenever the bound view is clicked.
 */
package com.solrarix.client.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ShowImageActivity activity;

	CloseClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
