/*
 * Handles the pay-status check in PayActivity. An OK status moves on to loading the pay types,
 * while an error status or a failed request hides loading and shows a toast.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayStatusResponseHandler extends TextHttpResponseHandler {
    final PayActivity activity;

    PayStatusResponseHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // Loading is not hidden at the start here; on OK it stays up and loadPayTypes is called
        // next.
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                activity.loadPayTypes();
            } else {
                activity.hideLoading();
                String errMsg = new JSONObject(s).getString("error_msg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
