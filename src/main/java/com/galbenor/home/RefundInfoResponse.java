package com.galbenor.home;

import android.text.Html;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RefundInfoResponse extends com.b.a.a.r {
    final RefundActivity activity;

    RefundInfoResponse(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(res);
            if ("OK".equals(json.getString("status"))) {
                com.a.a.j gson = new com.a.a.j();
                activity.reasons = gson.a(json.getJSONObject("result").getString("refundTypes"), new RefundReasonListType(this).b());
                activity.refundTotalView.setText(Html.fromHtml(json.getJSONObject("result").getString("refundTotal") + "<font color=\"black\">元</font>"));
            } else {
                activity.showToast(json.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }
}
