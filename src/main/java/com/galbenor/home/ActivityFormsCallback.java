/*
 * Receives the activity-form response requested by HomeFragment.loadActivityForms and shows the
 * activity dialog only when the form's image differs from the one stored under "activityurl". Each
 * new image therefore pops up once.
 */
package com.galbenor.home;

import com.galbenor.model.ActivitiesForm;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityFormsCallback extends TextHttpResponseHandler {

	final HomeFragment home;

	ActivityFormsCallback(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		try {
			if ("".equals(new JSONObject(responseBody).getString("status"))) {
				Gson converter = new Gson();
				ActivitiesForm form = converter.fromJson(new JSONObject(responseBody).getString("result"), ActivitiesForm.class);
				// The image is saved before the dialog is shown, so later loads of the same form
				// stay silent; no stored value counts as new. commit writes synchronously.
				if (home.prefs.getString("activityurl", null) == null
						|| !form.getImage().equals(home.prefs.getString("activityurl", null))) {// 弹出活动弹窗
					home.prefs.edit().putString("activityurl", form.getImage()).commit();
					home.showActivityDialog(form);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is printed and otherwise ignored, and onFailure does nothing, so no
			// dialog appears in either case.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
	}
}
