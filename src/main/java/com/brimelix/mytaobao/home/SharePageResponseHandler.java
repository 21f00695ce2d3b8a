package com.brimelix.mytaobao.home;

import com.a.a.j;
import com.galbenor.model.ShareModel;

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
		activity.shareModel = new j().a(result.toString(), ShareModel.class);
	}
}
