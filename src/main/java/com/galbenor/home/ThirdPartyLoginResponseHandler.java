/*
 * Finishes a third-party login once the server replies, keeping the userInfo map it was built with
 * so it can be handed to the bind screen. Loading ends before parsing, so every path, including a
 * parse error, leaves the indicator stopped.
 */
package com.galbenor.home;

import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reply of the QQ/WeChat login. An account with an email is logged in as with a password; one without is sent to BindEmailActivity, which posts the same map again with an email.
 */
class ThirdPartyLoginResponseHandler extends TextHttpResponseHandler {

	final LoginActivity activity;
	private final HashMap<String, Object> userInfo;

	ThirdPartyLoginResponseHandler(LoginActivity activity, HashMap<String, Object> userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
		activity.hideLoading();
		activity.showToast("网络异常，请重试");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(content);
			if (!"OK".equals(json.getString("status"))) {
				activity.showToast(json.getString("error_msg"));
				return;
			}
			JSONObject result = json.getJSONObject("result");
			// A missing email, a JSON null and an empty string all lead to binding; isNull is
			// checked first so getString is only reached for a present value.
			if (result.isNull("email") || result.getString("email").length() == 0) {
				Intent intent = new Intent(activity, BindEmailActivity.class);
				intent.putExtra("map", userInfo);
				// LoginActivity passes the bind screen's RESULT_OK on to its own caller.
				activity.startActivityForResult(intent, 13);
			} else {
				// The account's email goes to the same login step used for email logins, together
				// with the result object.
				LoginEmailResponseHandler.login(activity, result, result.getString("email"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
