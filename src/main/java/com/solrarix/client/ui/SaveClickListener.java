/*
 * Saves the shown image straight away through the activity, with no confirmation dialog.
 */
package com.solrarix.client.ui;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final ShowImageActivity activity;

	SaveClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveImage();
	}
	
}
