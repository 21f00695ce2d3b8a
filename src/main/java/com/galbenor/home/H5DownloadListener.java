/*
 * Download listener for H5Activity's web view. It hands the URL to an ACTION_VIEW intent instead
 * of downloading in the app, and ignores the user agent, MIME type and size.
 */
package com.galbenor.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给浏览器下载
 */
class H5DownloadListener implements DownloadListener {

	final H5Activity activity;

	H5DownloadListener(H5Activity h5Activity) {
		activity = h5Activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
