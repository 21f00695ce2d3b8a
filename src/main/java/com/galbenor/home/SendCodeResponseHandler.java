/*
 * Handles the verification code request from PhoneRegisterActivity. Any reply hides loading. An OK
 * status starts the resend countdown and confirms the send, while an error status shows the
 * server's errMsg.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseHandler extends TextHttpResponseHandler {
    final PhoneRegisterActivity activity;

    SendCodeResponseHandler(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            activity.hideLoading();
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                // The countdown only starts after the server accepts the send, so a failed send
                // does not start it.
                activity.codeCountdown.start();
                activity.showToast("验证码发送成功");
            } else {
                String errMsg = new JSONObject(s).getString("errMsg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            // A malformed reply gets the same network-error toast as a failed request.
            e.printStackTrace();
            activity.showToast("网络异常，请重试");
        }
    }
}
