/*
 * Processes the server reply to an email-binding request. A non-OK status shows error_msg. An OK
 * result with no email shows a prompt. An OK result with an email saves the account fields in the
 * activity's prefs, sets RESULT_OK and closes the screen. A network failure hides loading and
 * shows a retry toast.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindEmailResponseHandler extends TextHttpResponseHandler {

	final BindEmailActivity activity;
	BindEmailResponseHandler(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String content, Throwable throwable) {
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
				// isNull is true both when the email key is absent and when it holds JSON null.
				if (json.getJSONObject("result").isNull("email")) {
					activity.showToast("绑定邮箱");
				} else {
					activity.showToast("登陆成功！");
					// Each field is committed in a separate edit. If a later key is missing,
					// getString throws after the earlier keys are already saved, and the screen
					// stays open.
					activity.prefs.edit().putString("customerId", json.getJSONObject("result").getString("customer_id")).commit();
					activity.prefs.edit().putString("nickname", json.getJSONObject("result").getString("nickname")).commit();
					activity.prefs.edit().putString("headimgurl", json.getJSONObject("result").getString("headimgurl")).commit();
					activity.prefs.edit().putString("email", json.getJSONObject("result").getString("email")).commit();
					activity.prefs.edit().putString("tempemail", json.getJSONObject("result").getString("email")).commit();
					activity.prefs.edit().putString("group", json.getJSONObject("result").getString("group")).commit();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			}
		} catch (JSONException e) {
			// Parse errors are only logged, and no toast is shown.
			e.printStackTrace();
		}
	}
}
