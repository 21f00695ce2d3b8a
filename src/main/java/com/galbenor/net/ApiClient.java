/*
 * Static HTTP helpers over one shared loopj AsyncHttpClient: every request URL gets the same
 * device type and version query string appended, and the given response handler receives the
 * result.
 */
package com.galbenor.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class ApiClient {
	
	/** Each request keeps its connection in a context of its own: in loopj's one shared context, requests running at once swap them. */
	private static AsyncHttpClient client=new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// A BasicHttpContext with the shared context as parent reads attributes such as the
			// cookie store from it but keeps attributes set during this request to itself.
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	
	public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler){
		client.get(appendDeviceParams(url), params, responseHandler);
	}
	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler){
		client.post(appendDeviceParams(url), params, responseHandler);
	}
	public static void post(Context context, String url, HttpEntity entity, String contentType,ResponseHandlerInterface responseHandler) {
		client.post(context, appendDeviceParams(url), entity, contentType, responseHandler);
	}
	private static String appendDeviceParams(String url){
		// Appends with '?' to the URL as given, e.g. 'a/b' becomes
		// 'a/b?device_type=2&version=1.3'.
		return url+"?device_type=2&version=1.3";
	}

}
