/*
 * Shared reply handling for the screen handlers in this package. Subclasses override success and
 * call super first, so the loading dialog is already hidden before they touch any views. Every
 * path hides the dialog, including network failure and a body that is not valid JSON.
 */
package com.brimelix.mytaobao.home;

import android.content.Context;
import android.widget.Toast;

import com.galbenor.home.BaseActivity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler of the older screens: hides the loading dialog, hands the reply's result to
 * success when the status is OK and shows error_msg otherwise.
 */
class AsyncHttpResp extends TextHttpResponseHandler {
	final Context context;
	/**
	 * The whole parsed reply, kept so that subclasses can read fields that sit beside result, such
	 * as amountinfo or customs; it stays null until onSuccess parses a body.
	 */
	JSONObject reply;

	AsyncHttpResp(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
		hideLoading();
		Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			reply = new JSONObject(response);
			if ("OK".equals(reply.getString("status"))) {
				success(reply.get("result"), headers, statusCode);
			} else {
				hideLoading();
				Toast.makeText(context, reply.getString("error_msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			hideLoading();
			e.printStackTrace();
		}
	}

	public void success(Object result, Header[] headers, int statusCode) {
		hideLoading();
	}

	final void hideLoading() {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).hideLoading();
		}
	}
}
