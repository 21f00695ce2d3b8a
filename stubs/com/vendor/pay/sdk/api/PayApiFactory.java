package com.vendor.pay.sdk.api;

import android.content.Context;

/** Stand-in for the WeChat SDK's WXAPIFactory (renamed). */
public class PayApiFactory {

	public static PayApi createApi(Context context, String appId) {
		return new PayApi(context);
	}
}
