/*
 * Shows a chat picture full screen. onCreate reads the URL, maps it through FileCache to a file in
 * the v5_image cache and starts an ImageDownloader, which fetches the file if needed and calls
 * showImage back through handler. saveImage copies the cached file, stores savePath, and only then
 * sends message 1 to handler, a SaveImageHandler.
 */
package com.solrarix.client.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.util.FileCache;
import com.solrarix.client.ui.util.ResourceUtil;
import com.solrarix.client.ui.widget.ImageViewer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A chat picture full screen (extra "url"): loaded into the image cache, zoomable, a tap closes it,
 * the save button or a confirmed long press copies it to the pictures folder.
 */
public class ShowImageActivity extends Activity {
	/**
	 * Set by saveImage before message 1 is sent, so the handler can read the saved path.
	 */
	String savePath;
	File file;
	String url;
	ImageViewer imageViewer;
	/**
	 * Carries both ImageDownloader's display pass and the save message; created with the activity
	 * on the main thread.
	 */
	final Handler handler = new SaveImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", "v5_activity_show_image"));
		imageViewer = (ImageViewer) findViewById(ResourceUtil.getResourceId(this, "id", "id_image"));
		imageViewer.setOnPhotoTapListener(new PhotoTapFinishListener(this));
		imageViewer.setOnViewTapListener(new ViewTapFinishListener(this));
		imageViewer.setOnLongClickListener(new SaveImageLongClickListener(this));
		findViewById(ResourceUtil.getResourceId(this, "id", "header_ib_imagebutton")).setOnClickListener(new CloseClickListener(this));
		findViewById(ResourceUtil.getResourceId(this, "id", "header_right_btn")).setOnClickListener(new SaveClickListener(this));
		url = getIntent().getStringExtra("url");
		// The cache file for this URL. It may not exist yet, which ImageDownloader checks.
		file = new FileCache(this, getCacheDir().getPath() + "/v5_image").getFile(url);
		new Thread(new ImageDownloader(this)).start();
	}

	void showImage() {
		// decodeFile returns null for a missing or undecodable file, which leaves the viewer
		// empty.
		imageViewer.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
	}

	void saveImage() {
		// The name is the cache file's name with a v5_ prefix and a .png suffix, in the app's
		// external pictures folder; the bytes are copied unchanged, not re-encoded.
		File saved = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "v5_" + file.getName() + ".png");
		try {
			// REPLACE_EXISTING lets the same picture be saved again under the same name.
			Files.copy(file.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
			savePath = saved.getPath();
			handler.sendEmptyMessage(1);
		} catch (IOException e) {
			// On failure savePath keeps its old value and no message is sent.
			Logger.e("ShowImageActivity", "save failed: " + e);
		}
	}
}
