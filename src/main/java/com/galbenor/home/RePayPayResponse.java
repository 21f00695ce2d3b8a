/*
 * Handles the pay request on the repay screen. On an "OK" status it reads "result" as an Alipay or
 * a WeChat order model, chosen by which radio button is checked. It then starts that payment and
 * stores the total in activity.grandTotal. It depends on RePayPaymentInfoResponse having already
 * filled paymentTypes and set the radios. Other statuses show "error_msg" as a toast, network
 * failures show a fixed message, and loading is hidden on every path.
 */
package com.galbenor.home;

import com.alipay.sdk.pay.AlipayHelper;
import com.galbenor.entity.AlipayModel;
import com.galbenor.entity.WxpayModel;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltetia.sdk.pay.WxPayOrder;

class RePayPayResponse extends TextHttpResponseHandler {
    final RePayActivity activity;

    RePayPayResponse(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                JSONObject result = new JSONObject(res).getJSONObject("result");
                Gson gson = new Gson();
                // With no payment types loaded, or fewer than two, an OK response starts no
                // payment and leaves grandTotal unchanged.
                if (activity.paymentTypes != null && activity.paymentTypes.size() >= 2) {
                    if (activity.radioFirst.isChecked()) {
                        // The first radio selects Alipay; its model's fields, order id and total
                        // go straight to AlipayHelper.pay.
                        AlipayModel alipayModel = gson.fromJson(result.toString(), AlipayModel.class);
                        new AlipayHelper(activity)
                                .pay(alipayModel.getPARTNER(), alipayModel.getSELLER(), alipayModel.getPRIVATEKEY(),
                                        alipayModel.getIncrement_id(), alipayModel.getGrand_total());
                        activity.grandTotal = alipayModel.getGrand_total();
                    } else {
                        WxpayModel wxModel = gson.fromJson(result.toString(), WxpayModel.class);
                        new WxPayOrder(activity, wxModel.getIncrement_id(), wxModel.getGrand_total(), wxModel.getAPP_ID(), wxModel.getMCH_ID(), wxModel.getPARTNER_ID());
                        // Appending "" turns the WeChat total into the String that grandTotal
                        // holds.
                        activity.grandTotal = wxModel.getGrand_total() + "";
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
