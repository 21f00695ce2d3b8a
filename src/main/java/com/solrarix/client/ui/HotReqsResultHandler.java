/*
 * Parses the hot-question response posted by the loader on the activity's handler. On success it
 * replaces the activity's hot-question list with text messages, refreshes the adapter, sets the
 * header text and shows the panel. Otherwise it shows an empty-list toast.
 */
package com.solrarix.client.ui;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.MessageFactory;
import com.solrarix.client.lib.entity.TextMessage;
import com.solrarix.client.ui.util.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotReqsResultHandler implements Runnable{
	final HotReqsLoader loader;
	private final String result;

	HotReqsResultHandler(HotReqsLoader loader, String result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			// The response is decoded before parsing. A malformed body throws JSONException, which
			// is only printed, so no toast is shown.
			JSONObject obj = new JSONObject(ResourceUtil.decodeResponse(result));
			Logger.d("ClientChatActivity", "[HotReqsHttpClient] " + ResourceUtil.decodeResponse(result));
			// Both checks must pass. For example, state "ok" with total 0 still leads to the
			// empty-list toast.
			if (obj.get("state").equals("ok") && obj.getInt("total")>0) {
				JSONArray array = obj.getJSONArray("items");
				// The old questions are cleared only after the checks pass, so a failed or empty
				// response keeps the previous list.
				loader.activity.hotQuestions.clear();
				for (int i = 0; i < array.length(); i++) {
					String item = array.getString(i);
					TextMessage tm = MessageFactory.getInstance().createTextMessage(item);
					loader.activity.hotQuestions.add(tm);
				}
				loader.activity.hotQuestionAdapter.notifyDataSetChanged();
				loader.activity.hotQuestionView.setText(ResourceUtil.getResourceId(loader.activity, "string", "v5_hot_question"));
				loader.activity.showHotReqs();
			} else {
				ClientChatActivity.showToast(loader.activity,
						ResourceUtil.getResourceId(loader.activity, "string", "v5_toast_hot_reqs_empty"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
