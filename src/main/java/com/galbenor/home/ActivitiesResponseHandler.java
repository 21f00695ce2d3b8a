/*
 * Handles the topic-page response. On an OK status it shows the optional title, binds result to
 * alternateModel, puts the header image above the list and installs a grouped adapter built from
 * the model's list and color. Any other status shows the server's error_msg. HTTP failures and
 * parse errors only clear the loading indicator.
 */
package com.galbenor.home;

import android.net.Uri;

import com.galbenor.model.AlternateModel;
import com.google.gson.Gson;
import com.lanrivo.adapter.ActivitiesGroupAdapter;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题模板页: 头部图片 + 分组商品列表, 同时保存分享内容
 */
class ActivitiesResponseHandler extends TextHttpResponseHandler {

	final Activities1Activity activity;

	ActivitiesResponseHandler(Activities1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		// Loading is cleared before parsing, so it goes away even when the JSON is bad.
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(res);
			if ("OK".equals(json.getString("status"))) {
				if (json.has("title")) {
					activity.titleView.setText(json.getString("title"));
				}
				activity.alternateModel = new Gson().fromJson(json.getString("result"), AlternateModel.class);
				activity.headerImage.setImageURI(Uri.parse(activity.alternateModel.getImage()));
				// The header must be added before the setAdapter call below, because older
				// ListView versions reject addHeaderView once an adapter is set.
				activity.listView.addHeaderView(activity.headerImage);
				activity.adapter = new ActivitiesGroupAdapter(activity, activity.alternateModel.getList(), activity.alternateModel.getColor(), activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.showToast(json.getString("error_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.hideLoading();
	}
}
