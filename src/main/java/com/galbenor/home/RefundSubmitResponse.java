/*
 * Handles refund submission. An "OK" status shows a success toast, sets RESULT_OK and closes
 * RefundActivity; any other status shows the server's message. Loading is hidden on every path.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RefundSubmitResponse extends TextHttpResponseHandler {
    final RefundActivity activity;

    RefundSubmitResponse(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(res);
            if ("OK".equals(json.getString("status"))) {
                activity.showToast("提交成功！");
                // setResult must run before finish so the calling activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // This handler reads its message from "errMsg", not from "error_msg" as the other
                // handlers do.
                activity.showToast(json.getString("errMsg"));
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
