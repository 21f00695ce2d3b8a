/*
 * Handles the response to saving a customs declaration in AddDeclarecustomsActivity. Loading is
 * cleared first. A passing status shows a toast, sets RESULT_OK and closes the screen; any other
 * status shows error_msg and keeps the form open.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;


class DeclareUpdateHandler extends TextHttpResponseHandler {
	private final AddDeclarecustomsActivity activity;

	DeclareUpdateHandler(AddDeclarecustomsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		activity.hideLoading();
		System.out.println(response);
		try {
			// The check is negated, so the error branch comes first. Bad JSON is only logged, and
			// the screen stays open.
			if (!"".equals(new JSONObject(response).getString("status"))) {
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				activity.showToast("");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
		activity.hideLoading();
		activity.showToast("");
	}
}
