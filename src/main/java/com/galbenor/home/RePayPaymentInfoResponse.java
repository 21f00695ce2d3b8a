package com.galbenor.home;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RePayPaymentInfoResponse extends com.b.a.a.r {

    final RePayActivity activity;

    RePayPaymentInfoResponse(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        System.out.println(res);
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                JSONObject result = new JSONObject(res).getJSONObject("result");
                String payCode = result.getString("current_payment_method");//当前支付方式
                com.a.a.j gson = new com.a.a.j();
                activity.paymentTypes = gson.a(result.getString("payment_method_list"), new RePayTypeListType(this).b());
                if (activity.paymentTypes.size() >= 2) {
                    activity.labelSecond.setText(activity.paymentTypes.get(1).getLabel());
                    activity.labelFirst.setText(activity.paymentTypes.get(0).getLabel());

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
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }
}
