/*
 * Stores the share-progress reply's result as plain text in activity.shareProgress. Nothing is
 * displayed here, and once the field is non-null ShareClickListener stops reloading it.
 */
package com.brimelix.mytaobao.home;

import org.apache.http.Header;

class ShareProcessResponseHandler extends AsyncHttpResp {
	final ShareActivity activity;

	ShareProcessResponseHandler(ShareActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		// Kept in shareProgress until the see button shows it.
		activity.shareProgress = result.toString();
	}
}
