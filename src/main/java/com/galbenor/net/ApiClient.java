package com.galbenor.net;

import android.content.Context;

import com.b.a.a.a_2;
import com.b.a.a.o;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

public class ApiClient {
	
	private static a_2 client=new a_2();
	
	public static void get(String url, o params, ResponseHandlerInterface responseHandler){
		client.a(appendDeviceParams(url), params, responseHandler);
	}
	public static void post(String url, o params, ResponseHandlerInterface responseHandler){
		client.post(appendDeviceParams(url), params, responseHandler);
	}
	public static void post(Context context, String url, HttpEntity entity, String contentType,ResponseHandlerInterface responseHandler) {
		client.a(context, appendDeviceParams(url), entity, contentType, responseHandler);
	}
	private static String appendDeviceParams(String url){
		return url+"?device_type=2&version=1.3";
	}

}
