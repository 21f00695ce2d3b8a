/*
 * Picks a cache directory once, creating it if absent, and maps each URL to a file inside it.
 */
package com.solrarix.client.ui.util;

import android.content.Context;
import android.os.Environment;

import com.solrarix.client.lib.Logger;

import java.io.File;

public class FileCache {

    private File cacheDir;

    public FileCache(Context context, String subPath) {
        // When external storage is mounted, subPath itself is the directory; otherwise the app's
        // internal cache directory is used and subPath is ignored.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(subPath);
        } else {
            cacheDir = context.getCacheDir();
        }
        if(!cacheDir.exists()) {
        	Logger.d("FileCache", "dir not exists, mkdirs");
        	cacheDir.mkdirs();
        }
    }

    public File getFile(String url) {
        // The file name is the URL's hashCode in decimal and may be negative, so URLs with equal
        // hashes share one file.
        String filename = String.valueOf(url.hashCode());
        return new File(cacheDir, filename);
    }

}
