/*
 * Opens the update download URL with ACTION_VIEW, so the system picks an app that can view it.
 */
package com.galbenor.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 立即更新: 交给浏览器下载新版本安装包
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final Main_FA activity;
	private final String url;

	UpdateDownloadListener(Main_FA activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is ignored; UpdateCheckResponseHandler attaches this listener only to the positive
		// button.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
