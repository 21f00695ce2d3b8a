package com.galbenor.home;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrivo.adapter.ActivitiesAdapter;

class ActivitiesResponse extends com.b.a.a.r {

    final ActivitiesActivity activity;

    ActivitiesResponse(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                JSONArray jsonArray = new JSONObject(res).getJSONArray("result");
                com.a.a.j gson = new com.a.a.j();
                if (new JSONObject(res).has("title")) {
                    activity.titleView.setText(new JSONObject(res).getString("title"));
                }
                activity.activitiesList = gson.a(jsonArray.toString(), new ActivitiesListTypeToken(this).b());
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
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
    }
}
