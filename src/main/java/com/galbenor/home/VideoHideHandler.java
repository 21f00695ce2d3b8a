/*
 * Hides VideoViewActivity's volume and brightness overlay whenever any message reaches this
 * handler. The message's what and data are ignored.
 */
package com.galbenor.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoHideHandler extends Handler {
	final VideoViewActivity activity;

	VideoHideHandler(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.volumeBrightnessOverlay.setVisibility(View.GONE);
	}
}
