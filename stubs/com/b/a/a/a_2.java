package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

/** loopj android-async-http's AsyncHttpClient under its obfuscated name (the real 1.4.8 client). */
public class a_2 extends AsyncHttpClient {

	public void a(String url, o params, ResponseHandlerInterface handler) {
		get(url, params, handler);
	}

	public void a(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface handler) {
		post(context, url, entity, contentType, handler);
	}
}
