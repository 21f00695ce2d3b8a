package com.e.a.b.g;

import android.content.Context;
import android.content.Intent;

import com.vendor.pay.sdk.api.PayApi;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory under its obfuscated name (a = createWXAPI). Its api
 * reads the responses that the stand-in PayApi sends back and hands them to the handler.
 */
public class c_2 {

	public static a_2 a(Context context, String appId) {
		return new a_2() {
			@Override
			public boolean a(Intent intent, b_2 handler) {
				if (intent == null || !intent.hasExtra(PayApi.EXTRA_COMMAND_TYPE)) {
					return false;
				}
				com.e.a.b.d.b_2 resp = new com.e.a.b.d.b_2(intent.getIntExtra(PayApi.EXTRA_COMMAND_TYPE, 0));
				resp.a = intent.getIntExtra(PayApi.EXTRA_ERR_CODE, -1);
				handler.a(resp);
				return true;
			}
		};
	}
}
