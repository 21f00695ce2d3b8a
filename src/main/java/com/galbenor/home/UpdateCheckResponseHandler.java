/*
 * Checks the server's latest version against the installed one and offers an update dialog. A
 * network failure, a non-OK status or a parse error shows nothing.
 */
package com.galbenor.home;

import android.app.AlertDialog;

import com.galbenor.R;
import com.galbenor.model.CheckUp;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检测: 服务器版本号大于本机 versionCode 时提示更新
 */
class UpdateCheckResponseHandler extends TextHttpResponseHandler {
	final Main_FA activity;

	UpdateCheckResponseHandler(Main_FA activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			JSONObject object = new JSONObject(response);
			if ("OK".equals(object.getString("status"))) {
				CheckUp checkUp = new Gson().fromJson(object.getString("result"), CheckUp.class);
				// Strictly greater: server 12 against local 11 shows the dialog, while equal
				// numbers do not.
				if (checkUp.getNumber() > activity.getVersionCode()) {
					// The positive button opens the download link through UpdateDownloadListener;
					// the negative button has no listener and only closes the dialog.
					new AlertDialog.Builder(activity)
							.setTitle(R.string.soft_update_title)
							.setMessage(checkUp.getUpgrade_note())
							.setPositiveButton(R.string.soft_update_updatebtn, new UpdateDownloadListener(activity, checkUp.getDownload_url()))
							.setNegativeButton(R.string.soft_update_later, null)
							.show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
