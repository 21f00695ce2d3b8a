/*
 * Back button handler for the image viewer: it only finishes ShowImageActivity and sets no result.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

class ShowImageBackClickListener implements View.OnClickListener {
	final ShowImageActivity activity;

	ShowImageBackClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
