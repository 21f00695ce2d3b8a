/*
 * Loads the available pay methods for PayActivity and shows them on its two fixed pay option rows.
 * Any reply hides loading first. On OK status the result array is parsed with Gson into payTypes,
 * which PayRequestResponseHandler later reads to pick the selected method. Error statuses show
 * error_msg, and malformed replies are only logged.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class PayTypeResponseHandler extends TextHttpResponseHandler {
    final PayActivity activity;

    PayTypeResponseHandler(PayActivity activity) {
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
                JSONArray array = new JSONObject(s).getJSONArray("result");
                Gson converter = new Gson();
                activity.payTypes = converter.fromJson(array.toString(), new PayTypeListTypeToken(this).getType());
                // Entry 0 always feeds the WeChat Pay views and entry 1 the Alipay views, with
                // titles and checked states taken from the server. With fewer than two entries
                // payTypes is still replaced, but the views keep their old values.
                if (activity.payTypes.size() >= 2) {
                    activity.wxpayText.setText(activity.payTypes.get(0).getTitle());
                    activity.alipayText.setText(activity.payTypes.get(1).getTitle());
                    activity.wxpayCheckBox.setChecked(activity.payTypes.get(0).isSelected());
                    activity.alipayCheckBox.setChecked(activity.payTypes.get(1).isSelected());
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
