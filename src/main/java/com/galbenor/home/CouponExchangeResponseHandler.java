/*
 * Handles the server reply to a coupon exchange request made from MyCouponActivity. Either outcome
 * first hides the loading indicator. A failed request or an error status shows a toast. An OK
 * status closes the exchange dialog and reloads the coupon list so the new coupon appears.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CouponExchangeResponseHandler extends TextHttpResponseHandler {
    final MyCouponActivity activity;

    CouponExchangeResponseHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        activity.hideLoading();
        System.out.println(s);
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            // The success toast only shows when the dialog is still open, but loadCoupons runs for
            // every OK reply either way.
            if ("OK".equals(status)) {
                if (activity.dialog != null) {
                    if (activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                        activity.showToast("兑换成功！");
                    }
                }
                activity.loadCoupons();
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
