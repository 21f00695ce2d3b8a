/*
 * Closes the image viewer activity when the viewer reports a view tap. It logs a debug line first
 * and ignores the tap coordinates.
 */
package com.solrarix.client.ui;

import android.view.View;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.widget.ImageViewer;

class ViewTapFinishListener implements ImageViewer.ViewTapListener{
	final ShowImageActivity activity;

	ViewTapFinishListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		Logger.d("ShowImageActivity", "[onViewTap]");
		activity.finish();
	}
	
}
