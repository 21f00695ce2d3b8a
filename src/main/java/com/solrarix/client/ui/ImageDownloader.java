/*
 * One Runnable makes two passes for ShowImageActivity: the first on a worker thread, the second
 * posted to the activity's handler to display the picture.
 */
package com.solrarix.client.ui;

import com.solrarix.client.ui.util.HttpUtil;

/**
 * Fetches the picture into the cache unless it is there, then runs again on the main thread to show it.
 */
class ImageDownloader implements Runnable {
	final ShowImageActivity activity;
	private boolean loaded;

	ImageDownloader(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Second pass: the file step is done, so it only displays.
		if (loaded) {
			activity.showImage();
			return;
		}
		if (!activity.file.exists()) {
			HttpUtil.downloadFile(activity.url, activity.file);
		}
		// Set before posting, so the posted run takes the display branch whatever the download
		// did.
		loaded = true;
		activity.handler.post(this);
	}
}
