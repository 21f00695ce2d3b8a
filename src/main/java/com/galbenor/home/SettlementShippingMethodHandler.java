/*
 * Reply handler for the shipping method request of SettlementActivity. An OK status chains
 * straight into loadTotals, so that request also ends the loading state; any other status or a
 * network failure ends it here with a toast.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the returned result text as the shipping method, then requests fresh totals for the
 * settlement screen.
 */
class SettlementShippingMethodHandler extends TextHttpResponseHandler {
    final SettlementActivity activity;

    SettlementShippingMethodHandler(SettlementActivity settlementActivity) {
        this.activity = settlementActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The raw reply is printed to standard output before parsing.
        System.out.println(response);
        try {
            if ("OK".equals(new JSONObject(response).getString("status"))) {
                this.activity.shippingMethodView.setText(new JSONObject(response).getString("result"));
                // Loading is not hidden on this success path; that is left to the totals request
                // started here.
                this.activity.loadTotals();
                return;
            }
            this.activity.hideLoading();
            // Non-OK replies show the server's error_msg as the toast.
            this.activity.showToast(new JSONObject(response).getString("error_msg"));
        } catch (JSONException e) {
            // A parse failure is only logged.
            e.printStackTrace();
        }
    }
}
