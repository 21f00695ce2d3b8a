/*
 * Handles the customs reply for settlement. When customs is 1, the result array becomes
 * declareCustomsList and the first entry's customs_id becomes defaultValue. When there is more
 * than one entry, SelectDeclareCustomsActivity opens with request code 13. Any other customs value
 * clears the list and empties defaultValue.
 */
package com.galbenor.home;


import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementCustomsResponseHandler extends TextHttpResponseHandler {
	final SettlementActivity activity;
	
	SettlementCustomsResponseHandler(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		activity.showToast("网络异常，请重试");
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// Prints the raw reply to standard output on every success.
		System.out.println(response);
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else if ("1".equals(new JSONObject(response).getString("customs"))){
				JSONArray list = new JSONObject(response).getJSONArray("result");
				Gson jsonConverter = new Gson();
				activity.declareCustomsList = jsonConverter.fromJson(list.toString(), new DeclareCustomsListTypeToken(this).getType());
				if(activity.declareCustomsList != null && activity.declareCustomsList.size() > 0){
					activity.defaultValue = activity.declareCustomsList.get(0).getCustoms_id();
				}
				// A single entry is used directly without a picker. With two entries, defaultValue
				// comes from the first and the picker then opens.
				if(activity.declareCustomsList != null && activity.declareCustomsList.size() > 1){
					activity.startActivityForResult(new Intent(activity, SelectDeclareCustomsActivity.class).putExtra("list", activity.declareCustomsList), 13);
				} 
			} else {
				activity.declareCustomsList = null;
				activity.defaultValue = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
