/*
 * Fills the share screen's top list. The parsed result becomes activity.shareTopList and backs a
 * new ShareTopAdapter on shareList. The scroll view is then returned to its top.
 */
package com.brimelix.mytaobao.home;

import com.galbenor.model.ShareTopModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.adapter.ShareTopAdapter;

import org.apache.http.Header;

import java.util.ArrayList;

class ShareTopResponseHandler extends AsyncHttpResp {
	final ShareActivity activity;

	ShareTopResponseHandler(ShareActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.shareTopList = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<ShareTopModel>>() {
		}.getType());
		activity.shareList.setAdapter(new ShareTopAdapter(activity, activity.shareTopList));
		activity.scrollView.scrollTo(0, 0);
	}
}
