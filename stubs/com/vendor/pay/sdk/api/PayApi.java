package com.vendor.pay.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vendor.pay.sdk.model.PayRequest;

/**
 * Stand-in for the WeChat SDK's IWXAPI (renamed). There is no WeChat here: a pay request comes
 * straight back to the app's wxapi.WXPayEntryActivity as WeChat would send it, with the answer
 * {@link #answer}: -2 (cancelled) unless a test sets 0 (paid) or -1 (failed).
 */
public class PayApi {

	public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	/** The pay command type of WeChat's responses. */
	public static final int COMMAND_PAY = 5;

	/** Only a test changes this. */
	public static int answer = -2;

	private final Context context;

	PayApi(Context context) {
		this.context = context;
	}

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean sendRequest(PayRequest request) {
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_COMMAND_TYPE, COMMAND_PAY);
		intent.putExtra(EXTRA_ERR_CODE, answer);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
}
