/*
 * Fetches the hot-question list as a string and posts it to the activity's handler, where it is
 * parsed and shown.
 */
package com.solrarix.client.ui;

import com.solrarix.client.ui.util.HttpUtil;

/**
 * HotReqs加载
 */
class HotReqsLoader implements Runnable{
	
	final ClientChatActivity activity;

	HotReqsLoader(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = HttpUtil.fetchString(HttpUtil.getHotQuestionUrl(activity.getApplicationContext()));
		// On a null result nothing is posted, so the list and views stay unchanged and no toast
		// appears.
		if (result != null) {
			activity.handler.post(new HotReqsResultHandler(this, result));
		}
	}

}
