/*
 * Runs each request on a new thread, then posts the same object to the main looper so the
 * subclass's onSuccess or onFailure runs on the UI thread. The answered flag switches run between
 * these two roles. The status and response stored on the worker thread are what the main-thread
 * pass hands on. A file takes precedence over a body; with neither, the request is a GET.
 */
package com.solrarix.client.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrarix.client.ui.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One request to the chat server, answered on the main thread: status 200 reaches onSuccess, any
 * other status or no answer at all (status 0, e.g. no server set) reaches onFailure.
 */
public abstract class HttpCallback implements Runnable {
    private final Context context;
    private String url;
    private String body;
    private File file;
    private String authorization;
    /**
     * Stays 0 when the request throws before any status arrives, which sends the answer to
     * onFailure.
     */
    private int statusCode;
    private String response;
    /**
     * False while the request runs; true once statusCode and response hold the answer.
     */
    private boolean answered;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(int statusCode, String responseString);

    public abstract void onFailure(int statusCode, String responseString);

    /** GET when body is null, else POST of the body. */
    void send(String url, String body) {
        this.url = url;
        this.body = body;
        // A fresh thread serves each request. This object is its Runnable, so the network branch
        // of run goes first.
        new Thread(this).start();
    }

    /** POST of the file's bytes with an Authorization header. */
    void upload(String url, File file, String authorization) {
        // file and authorization are set before send starts the thread, so run sees them.
        this.file = file;
        this.authorization = authorization;
        send(url, null);
    }

    /** First run on the request's thread, then again on the main thread to deliver the answer. */
    @Override
    public void run() {
        if (answered) {
            // Only 200 counts as success; a 201 or 204 still reaches onFailure with its body.
            if (statusCode == 200) {
                onSuccess(statusCode, response);
            } else {
                onFailure(statusCode, response);
            }
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Config.CONNECT_TIMEOUT);
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            // The file's bytes are read whole into memory and win over any body; body text is sent
            // as UTF-8.
            byte[] data = file != null ? Files.readAllBytes(file.toPath()) : body != null ? body.getBytes(StandardCharsets.UTF_8) : null;
            if (data != null) {
                // setDoOutput turns the request into a POST. Without data the connection keeps its
                // default GET.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            statusCode = connection.getResponseCode();
            // A status of 400 or above keeps its body in the error stream, so a 404 page is read
            // from getErrorStream.
            response = HttpUtil.readStream(statusCode < 400 ? connection.getInputStream() : connection.getErrorStream());
        } catch (IOException e) {
            // On a network error the response is the exception's text, and statusCode keeps its
            // value: 0 if no status arrived.
            response = e.toString();
        }
        answered = true;
        // Posting this object runs run again on the main thread, this time through the answered
        // branch.
        new Handler(Looper.getMainLooper()).post(this);
    }
}
