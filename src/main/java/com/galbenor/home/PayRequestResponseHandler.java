/*
 * Starts the payment once the server has created the pay request for PayActivity. Any reply hides
 * loading first. On OK status the result object is parsed with Gson into the model of whichever
 * pay method is selected. That model's fields start the matching SDK payment, and the order total
 * is stored in the activity's totalPay as a string. Error statuses show error_msg, and a malformed
 * reply is only logged.
 */
package com.galbenor.home;

import com.alipay.sdk.pay.AlipayHelper;
import com.galbenor.entity.AlipayModel;
import com.galbenor.entity.WxpayModel;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.soltetia.sdk.pay.WxPayOrder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;


class PayRequestResponseHandler extends TextHttpResponseHandler {
    final PayActivity activity;

    PayRequestResponseHandler(PayActivity activity) {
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
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                JSONObject result = new JSONObject(s).getJSONObject("result");
                Gson converter = new Gson();
                // The selection is read from payTypes as last loaded, so with fewer than two
                // entries an OK reply starts no payment and leaves totalPay unchanged.
                if (activity.payTypes != null && activity.payTypes.size() >= 2) {
                    // the second pay type is Alipay, otherwise WeChat Pay is used
                    if (activity.payTypes.get(1).isSelected()) {
                        AlipayModel alipayModel = converter.fromJson(result.toString(), AlipayModel.class);
                        AlipayHelper pay = new AlipayHelper(activity);
                        pay.pay(alipayModel.getPARTNER(), alipayModel.getSELLER(), alipayModel.getPRIVATEKEY(), alipayModel.getIncrementId(), alipayModel.getGrand_total());
                        activity.totalPay = alipayModel.getGrand_total();
                    } else {
                        WxpayModel wxpayModel = converter.fromJson(result.toString(), WxpayModel.class);
                        new WxPayOrder(activity, wxpayModel.getIncrementId(), wxpayModel.getGrand_total(), wxpayModel.getAPP_ID(), wxpayModel.getMCH_ID(), wxpayModel.getPARTNER_ID());
                        // Appending an empty string turns the grand total into the text form
                        // totalPay holds, whatever type the getter returns.
                        activity.totalPay = wxpayModel.getGrand_total() + "";
                    }
                }
            } else {
                String errMsg = new JSONObject(s).getString("error_msg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
