/*
 * Handles the server reply that decides whether ShippingMethodActivity closes. Status OK sets
 * RESULT_OK and finishes the activity. Any other outcome leaves the screen open and shows a toast.
 */
package com.galbenor.home;


import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShippingSubmitHandler extends TextHttpResponseHandler {
    final ShippingMethodActivity activity;

    ShippingSubmitHandler(ShippingMethodActivity shippingMethodActivity) {
        this.activity = shippingMethodActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        // The raw response is printed to standard output before parsing.
        System.out.println(response);
        try {
            if ("OK".equals(new JSONObject(response).getString("status"))) {
                // setResult must run before finish so that the result reaches the activity that
                // started this screen.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            this.activity.showToast(new JSONObject(response).getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body also shows the same fixed toast as a request failure, so the user
            // is not left without feedback.
            this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
        }
    }
}
