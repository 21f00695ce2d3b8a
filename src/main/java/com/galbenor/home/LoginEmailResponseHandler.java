/*
 * Handles the email login response. Loading is cleared first. A non-OK status shows error_msg; an
 * OK status passes the result object and the typed email to the static login helper. login takes
 * the activity and account as arguments, so it does not depend on this handler's fields.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, stores the login profile in prefs, keeps the typed account for the next login and
 * closes with RESULT_OK.
 */
class LoginEmailResponseHandler extends TextHttpResponseHandler {

	final LoginActivity activity;
	private final String email;

	LoginEmailResponseHandler(LoginActivity activity, String email) {
		this.activity = activity;
		this.email = email;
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
			} else {
				login(activity, json.getJSONObject("result"), email);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Stores the login profile, keeps the account for the next login and closes the login screen. */
	static void login(LoginActivity activity, JSONObject result, String account) throws JSONException {
		activity.showToast("登陆成功！");
		// A missing customer_id throws before anything is written. The other fields use optString
		// and fall back to a default instead of throwing. commit writes synchronously, so the
		// prefs are stored before finish runs.
		activity.prefs.edit().putString("customerId", result.getString("customer_id"))
				.putString("nickname", result.optString("nickname"))
				.putString("headimgurl", result.optString("headimgurl"))
				.putString("email", result.optString("email"))
				.putString("group", result.optString("group"))
				.putString("tempemail", account).commit();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
