/*
 * Handles the activities list response. On an "OK" status it parses the "result" array with Gson
 * into activity.activitiesList, sets the title if one is present, and puts a new ActivitiesAdapter
 * on the list view. Any other status shows "error_msg" as a toast. Loading is hidden first on both
 * success and failure, so a malformed body, which only prints its JSONException, still clears it.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrivo.adapter.ActivitiesAdapter;

class ActivitiesResponse extends TextHttpResponseHandler {

    final ActivitiesActivity activity;

    ActivitiesResponse(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                JSONArray jsonArray = new JSONObject(res).getJSONArray("result");
                Gson gson = new Gson();
                // The title is optional; without a "title" key the title view keeps its current
                // text.
                if (new JSONObject(res).has("title")) {
                    activity.titleView.setText(new JSONObject(res).getString("title"));
                }
                activity.activitiesList = gson.fromJson(jsonArray.toString(), new ActivitiesListTypeToken(this).getType());
                activity.adapter = new ActivitiesAdapter(activity, activity.activitiesList);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.showToast(new JSONObject(res).getString("error_msg"));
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
