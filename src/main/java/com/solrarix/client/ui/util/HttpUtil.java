/*
 * Plain HTTP GET helpers. openStream returns the response body only for status 200. readStream
 * decodes a stream as UTF-8 text, downloadFile copies a body to a file, and fetchString combines
 * openStream and readStream. Failures here print a stack trace and return an empty string or null,
 * or return silently.
 */
package com.solrarix.client.ui.util;

import android.content.Context;

import com.solrarix.client.lib.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility for fetching a String from an InputStream
 * or downloading a content from an InputStream to a File
 *
 */
public class HttpUtil {

    /**
     * The method reads to the end of the stream before decoding once, so a multi-byte character
     * split across 1024-byte reads stays intact. The stream is left open for the caller to close.
     */
    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int count;
        byte[] buffer = new byte[1024];
        try {
            if(null != inputStream) {
                while ((count = inputStream.read(buffer)) != -1) {
                    bo.write(buffer, 0, count);
                }
                return new String(bo.toByteArray(), "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This line is reached for a null stream or a read error, so an empty result looks the
        // same as a failure.
        return "";
    }

    public static InputStream openStream(String url) {
        try {
            // HTTPS connections use the platform's default certificate and host name checks
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Config.CONNECT_TIMEOUT);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            // Any status other than 200 yields null, the same as an exception.
            if (connection.getResponseCode() == 200) {
                return connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void downloadFile(String url, File localPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        is = openStream(url);
        // A failed open returns before the output file is created.
        if (is == null) {
            return;
        }
        byte[] buffer = new byte[1024];
        int count;
        try {
            fos = new FileOutputStream(localPath);
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String fetchString(String url) {
    	// try-with-resources skips close on a null resource, so a failed open passes null to
    	// readStream, which returns "".
    	try (InputStream is = openStream(url)) {
    		return readStream(is);
    	} catch (IOException e) {
    		e.printStackTrace();
    		return "";
    	}
    }
    
    public static String getHotQuestionUrl(Context ctx) {
    	// Joins the configured server base and sid into the hot-question endpoint, with the sid
    	// appended without URL encoding.
    	return Config.getInstance(ctx).getServer() + "/public/api_dkf/get_hot_ques?sid=" + Config.getInstance(ctx).getSid();
    }
}
