/*
 * Lets the user pay for an unpaid order again. onCreate reads customerId and the increment_id
 * extra, registers a receiver for the payment result and loads the order's payment options;
 * RePayPaymentInfoResponse fills paymentTypes and grandTotal. Confirm submits the chosen option's
 * value, and goToPay fetches payment parameters. The receiver ends the flow: on success it logs an
 * analytics event, and in every case it closes with RESULT_OK.
 */
package com.galbenor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.RePayTypeModel;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 未付款订单重新支付
 *
 */
public class RePayActivity extends BaseActivity implements View.OnClickListener {
    TextView labelFirst;
    TextView labelSecond;
    CheckBox radioFirst;
    CheckBox radioSecond;

    /**
     * Filled by the payment-info response. Confirm does nothing until this holds at least two
     * options.
     */
    ArrayList<RePayTypeModel> paymentTypes;
    /**
     * Reported as totalPay in the success analytics event.
     */
    String grandTotal;

    private String incrementId;
    private String customerId;

    private ReceiveBroadCast receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        customerId = prefs.getString("customerId", "");
        incrementId = getIntent().getStringExtra("increment_id");

        receiver = new ReceiveBroadCast();
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it. The action string must match exactly.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, new IntentFilter("com.galbenor"), RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, new IntentFilter("com.galbenor"));

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new RePayBackListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");

        labelFirst = (TextView) findViewById(R.id.tv_wxpay);
        labelSecond = (TextView) findViewById(R.id.tv_alipay);
        radioFirst = (CheckBox) findViewById(R.id.cbox_wxpay);
        radioSecond = (CheckBox) findViewById(R.id.cbox_alipay);
        findViewById(R.id.layout_wxpay).setOnClickListener(this);
        findViewById(R.id.layout_alipay).setOnClickListener(this);
        findViewById(R.id.tv_confirm_payment).setOnClickListener(this);

        loadPaymentInfo();
        MobclickAgent.onEvent(this, "select_payment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the destroyed activity would leak
        // the receiver.
        unregisterReceiver(receiver);
    }

    /**
     * 点击事件 选择支付方式、确认支付
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wxpay:
                // The two checkboxes act as a single radio group: each row click checks one box
                // and clears the other.
                radioFirst.setChecked(true);
                radioSecond.setChecked(false);
                break;
            case R.id.layout_alipay:
                radioFirst.setChecked(false);
                radioSecond.setChecked(true);
                break;
            case R.id.tv_confirm_payment:
                submitPaymentMethod();
                break;
            default:
                break;
        }
    }

    /**
     * 订单的支付方式
     */
    private void loadPaymentInfo() {
        // Without a stored customerId, no request is sent and no loading is shown.
        if (customerId == null || "".equals(customerId)) return;
        showLoading();
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
        // Unlike submit, this request sends its fields as plain params rather than inside a JSON
        // data string.
        params.put("customerId", customerId);
        params.put("increment_id", incrementId);
        ApiClient.get(buildApiUrl("order/paymentinfo"), params, new RePayPaymentInfoResponse(this));
    }

    /**
     * 提交选择的支付方式
     */
    private void submitPaymentMethod() {
        // Both options must be loaded, because the index below is always 0 or 1.
        if (paymentTypes == null || paymentTypes.size() < 2) return;
        showLoading();
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("customerId", customerId);
        data.put("increment_id", incrementId);
        // Option 0 is sent when the first box is checked. Otherwise option 1 is sent, even if the
        // second box is unchecked too.
        data.put("method", paymentTypes.get(radioFirst.isChecked() ? 0 : 1).getValue());
        params.put("data", new Gson().toJson(data));
        ApiClient.get(buildApiUrl("order/paymentmethod"), params, new RePaySubmitResponse(this));
    }

    /**
     * 获取支付参数并发起支付
     */
    void goToPay() {
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
        params.put("customerId", customerId);
        params.put("increment_id", incrementId);
        // Uses buildCustomApiUrl, unlike the other two calls in this class, which use buildApiUrl.
        ApiClient.get(buildCustomApiUrl("order/repay"), params, new RePayPayResponse(this));
    }

    /**
     * 支付结果广播
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a true issuccess extra logs the event, and a missing extra counts as false.
            // Both cases still close with RESULT_OK.
            if (intent.getBooleanExtra("issuccess", false)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("totalPay", grandTotal);
                MobclickAgent.onEventValue(RePayActivity.this, "payment_success", map, 0);
            }
            RePayActivity.this.setResult(RESULT_OK);
            finish();
        }
    }
}
