package com.galbenor.home;

import android.app.AlertDialog;

import com.a.a.j;
import com.galbenor.R;
import com.galbenor.model.CheckUp;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检测: 服务器版本号大于本机 versionCode 时提示更新
 */
class UpdateCheckResponseHandler extends com.b.a.a.r {
	final Main_FA activity;

	UpdateCheckResponseHandler(Main_FA activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers, String response, Throwable error) {
	}

	@Override
	public void a(int statusCode, Header[] headers, String response) {
		try {
			JSONObject object = new JSONObject(response);
			if ("OK".equals(object.getString("status"))) {
				CheckUp checkUp = new j().a(object.getString("result"), CheckUp.class);
				if (checkUp.getNumber() > activity.getVersionCode()) {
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
