package com.galbenor.home;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reply of the QQ/WeChat login. An account with an email is stored like BindEmailResponseHandler
 * does; one without is sent to BindEmailActivity, which posts the same map again with an email.
 */
class ThirdPartyLoginResponseHandler extends com.b.a.a.r {

	final LoginActivity activity;
	private final HashMap<String, Object> userInfo;

	ThirdPartyLoginResponseHandler(LoginActivity activity, HashMap<String, Object> userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void a(int statusCode, Header[] headers, String content, Throwable throwable) {
		activity.hideLoading();
		activity.showToast("网络异常，请重试");
	}

	@Override
	public void a(int statusCode, Header[] headers, String content) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(content);
			if (!"OK".equals(json.getString("status"))) {
				activity.showToast(json.getString("error_msg"));
				return;
			}
			JSONObject result = json.getJSONObject("result");
			if (result.isNull("email") || result.getString("email").length() == 0) {
				Intent intent = new Intent(activity, BindEmailActivity.class);
				intent.putExtra("map", userInfo);
				// LoginActivity passes the bind screen's RESULT_OK on to its own caller.
				activity.startActivityForResult(intent, 13);
			} else {
				activity.showToast("登陆成功！");
				activity.prefs.edit().putString("customerId", result.getString("customer_id"))
						.putString("nickname", result.optString("nickname"))
						.putString("headimgurl", result.optString("headimgurl"))
						.putString("email", result.getString("email"))
						.putString("tempemail", result.getString("email"))
						.putString("group", result.optString("group")).commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
