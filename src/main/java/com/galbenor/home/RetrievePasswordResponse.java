/*
 * Handles the password-retrieval request. An "OK" status shows a success toast and closes the
 * screen, any other status shows "error_msg", and a network failure shows a fixed message. The raw
 * body is printed to standard output first, and loading is hidden on every path.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RetrievePasswordResponse extends TextHttpResponseHandler {

    final RetrievePasswordActivity activity;

    RetrievePasswordResponse(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        System.out.println(res);
        activity.hideLoading();
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                activity.showToast("找回密码成功，请查收邮件！");
                activity.finish();
            } else {
                activity.showToast(new JSONObject(res).getString("error_msg"));
            }
        } catch (JSONException e) {
            // A malformed body only prints its JSONException; the screen stays open and no toast
            // appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }
}
