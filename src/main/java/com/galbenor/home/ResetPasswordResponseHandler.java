/*
 * Completes password recovery in PhoneRegisterActivity with the same steps as registration. An OK
 * status stores the returned customer_id and the given email in the activity's preferences, shows
 * a success toast and finishes with RESULT_OK.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseHandler extends TextHttpResponseHandler {
    final PhoneRegisterActivity activity;
    private final String email;

    ResetPasswordResponseHandler(PhoneRegisterActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            // Loading is hidden inside the try so it happens before parsing; a malformed reply is
            // then only logged, with no toast.
            activity.hideLoading();
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                activity.showToast("找回成功！");
                activity.prefs.edit().putString("customerId", new JSONObject(s).getString("customer_id")).commit();
                activity.prefs.edit().putString("email", email).commit();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // As in registration, the error text comes from the errMsg key.
                String errMsg = new JSONObject(s).getString("errMsg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
