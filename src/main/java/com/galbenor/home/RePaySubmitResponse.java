/*
 * Handles the submit step of repaying. An "OK" status hands control to activity.goToPay(); any
 * other status shows "error_msg" as a toast. A malformed body or a network failure shows a fixed
 * message.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RePaySubmitResponse extends TextHttpResponseHandler {

    final RePayActivity activity;

    RePaySubmitResponse(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                // Loading is not hidden on this path, only on the error paths, so it stays visible
                // while goToPay runs.
                activity.goToPay();
            } else {
                activity.hideLoading();
                activity.showToast(new JSONObject(res).getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
            activity.showToast("网络异常，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }
}
