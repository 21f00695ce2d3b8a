package com.solrarix.client.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards confirmed single taps to ImageViewer.onTap and long presses to performLongClick.
 */
class TapListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewer viewer;

	TapListener(ImageViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		viewer.onTap(e.getX(), e.getY());
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// performLongClick runs the view's own long-click listener.
		viewer.performLongClick();
	}
}
