package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/** loopj android-async-http's AsyncHttpClient under its obfuscated name (the real 1.4.8 client). */
public class a_2 extends AsyncHttpClient {

	public void a(String url, o params, ResponseHandlerInterface handler) {
		get(url, params, handler);
	}

	public void a(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface handler) {
		post(context, url, entity, contentType, handler);
	}

	/** Each request keeps its connection in a context of its own: in loopj's one shared context, requests running at once swap them. */
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
