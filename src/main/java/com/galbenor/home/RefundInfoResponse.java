/*
 * Loads the refund details. On an "OK" status it parses "result.refundTypes" into activity.reasons
 * through RefundReasonListType and shows "result.refundTotal" in the total view; otherwise it
 * shows "error_msg" as a toast. The body is parsed once and reused. Loading is hidden before
 * parsing, so a malformed body only prints its JSONException.
 */
package com.galbenor.home;

import android.text.Html;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RefundInfoResponse extends TextHttpResponseHandler {
    final RefundActivity activity;

    RefundInfoResponse(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(res);
            if ("OK".equals(json.getString("status"))) {
                Gson gson = new Gson();
                activity.reasons = gson.fromJson(json.getJSONObject("result").getString("refundTypes"), new RefundReasonListType(this).getType());
                // The amount is rendered as HTML with a black-font suffix added, so a total of
                // "12.50" shows as 12.50 followed by the suffix in black.
                activity.refundTotalView.setText(Html.fromHtml(json.getJSONObject("result").getString("refundTotal") + "<font color=\"black\">元</font>"));
            } else {
                activity.showToast(json.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }
}
