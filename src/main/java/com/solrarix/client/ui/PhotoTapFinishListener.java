/*
 * Closes the image viewer activity when the viewer reports a tap on the photo. It logs a debug
 * line first and ignores the tap coordinates.
 */
package com.solrarix.client.ui;

import android.view.View;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.widget.ImageViewer;

class PhotoTapFinishListener implements ImageViewer.PhotoTapListener {
	final ShowImageActivity activity;

	PhotoTapFinishListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		Logger.d("ShowImageActivity", "[onPhotoTap]");
		activity.finish();
	}

}
