/*
 * Copies a media file into the v5_media folder of the app cache, and FileCache names the copy from
 * its URL.
 */
package com.solrarix.client.ui.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MediaCache {
	/** Copies the file into the media cache under its URL and gives the copy's path, or the file's own if copying fails. */
	public static String cacheFile(Context context, File file, String url) {
		File cached = new FileCache(context, context.getCacheDir().getPath() + "/v5_media").getFile(url);
		try {
			// REPLACE_EXISTING lets a later copy for the same URL overwrite the earlier one.
			Files.copy(file.toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return cached.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return file.getPath();
		}
	}
}
