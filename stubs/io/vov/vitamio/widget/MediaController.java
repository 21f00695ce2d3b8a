package io.vov.vitamio.widget;

import android.content.Context;

/** Stand-in for Vitamio's MediaController: Android's own play/pause/seek bar. */
public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
