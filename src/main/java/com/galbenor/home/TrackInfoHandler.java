/*
 * Shows an order's tracking info in TrackActivity. On status OK it maps the result object to
 * Logistics and sets the order label, then sets the title label only when a title is present. It
 * then binds the track entries to listView through LogisticsAdapter.
 */
package com.galbenor.home;

import android.widget.TextView;

import com.galbenor.model.Logistics;
import com.google.gson.Gson;
import com.lanrivo.adapter.LogisticsAdapter;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TrackInfoHandler extends TextHttpResponseHandler {
    final TrackActivity activity;

    TrackInfoHandler(TrackActivity trackActivity) {
        this.activity = trackActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        try {
            // On a non-OK status the error_msg is shown and the method returns before any view is
            // touched.
            if (!"OK".equals(new JSONObject(response).getString("status"))) {
                this.activity.showToast(new JSONObject(response).getString("error_msg"));
                return;
            }
            JSONObject object = new JSONObject(response).getJSONObject("result");
            Gson gson = new Gson();
            Logistics logistic = gson.fromJson(object.toString(), Logistics.class);
            TextView textView = this.activity.orderIdView;
            StringBuilder append = new StringBuilder("\u8ba2\u5355\u53f7\uff1a");
            // The order label is a fixed prefix followed by getOrderid(); a null order id is
            // appended by StringBuilder as "null".
            textView.setText(append.append(logistic.getOrderid()).toString());
            // trackView changes only when the title is non-null and non-empty; otherwise it keeps
            // its earlier text. For example, title "X" and number "123" give "X", a separator,
            // then "123".
            if (!(logistic.getTitle() == null || "".equals(logistic.getTitle()))) {
                textView = this.activity.trackView;
                append = new StringBuilder(String.valueOf(logistic.getTitle())).append("\uff1a");
                textView.setText(append.append(logistic.getNumber()).toString());
            }
            // getTrack() goes to the adapter exactly as Gson filled it.
            this.activity.listView.setAdapter(new LogisticsAdapter(this.activity, logistic.getTrack()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
