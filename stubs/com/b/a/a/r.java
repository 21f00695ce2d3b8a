package com.b.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * loopj android-async-http's TextHttpResponseHandler under its obfuscated name: the real 1.4.8
 * handler, whose callbacks arrive as a(...). They run on the Looper of the creating thread.
 */
public abstract class r extends TextHttpResponseHandler {

	public abstract void a(int statusCode, Header[] headers, String response, Throwable error);

	public abstract void a(int statusCode, Header[] headers, String response);

	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
		a(statusCode, headers, response, error);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String response) {
		a(statusCode, headers, response);
	}
}
