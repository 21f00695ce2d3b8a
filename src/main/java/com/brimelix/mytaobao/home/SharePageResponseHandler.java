/*
 * Parses the share page reply into a ShareModel and stores it in activity.shareModel.
 * ShareClickListener opens the platform picker only once this field is set and has a title.
 */
package com.brimelix.mytaobao.home;

import com.galbenor.model.ShareModel;

import com.google.gson.Gson;
import org.apache.http.Header;

class SharePageResponseHandler extends AsyncHttpResp {
	final ShareActivity activity;

	SharePageResponseHandler(ShareActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.shareModel = new Gson().fromJson(result.toString(), ShareModel.class);
	}
}
