package com.galbenor.home;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.a.a.j;

class PayTypeResponseHandler extends com.b.a.a.r {
    final PayActivity activity;

    PayTypeResponseHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void a(int i, Header[] headers, String s) {
        activity.hideLoading();
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                JSONArray array = new JSONObject(s).getJSONArray("result");
                j converter = new j();
                activity.payTypes = converter.a(array.toString(), new PayTypeListTypeToken(this).b());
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
