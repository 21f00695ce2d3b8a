/*
 * Loads the payment options for repaying an order. It parses "payment_method_list" into
 * activity.paymentTypes, labels the two radio buttons from the first two entries, and checks the
 * one that matches "current_payment_method". RePayPayResponse later reads this radio state to
 * choose the payment channel.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RePayPaymentInfoResponse extends TextHttpResponseHandler {

    final RePayActivity activity;

    RePayPaymentInfoResponse(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        System.out.println(res);
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                JSONObject result = new JSONObject(res).getJSONObject("result");
                String payCode = result.getString("current_payment_method");//当前支付方式
                Gson gson = new Gson();
                // paymentTypes is replaced on every OK response, even when the new list has fewer
                // than two entries; in that case the labels and radios are left as they were.
                activity.paymentTypes = gson.fromJson(result.getString("payment_method_list"), new RePayTypeListType(this).getType());
                if (activity.paymentTypes.size() >= 2) {
                    activity.labelSecond.setText(activity.paymentTypes.get(1).getLabel());
                    activity.labelFirst.setText(activity.paymentTypes.get(0).getLabel());

                    // Only the second entry's value is compared. Any other code checks the first
                    // radio, including one that matches neither entry: with values a and b, "b"
                    // checks the second radio, while "a" or "c" checks the first.
                    if (payCode.equals(activity.paymentTypes.get(1).getValue())) {
                        activity.radioSecond.setChecked(true);
                        activity.radioFirst.setChecked(false);
                    } else {
                        activity.radioSecond.setChecked(false);
                        activity.radioFirst.setChecked(true);
                    }
                }
            } else {
                activity.showToast(new JSONObject(res).getString("error_msg"));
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
