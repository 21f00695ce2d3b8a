/*
 * Lets the customer choose between two payment rows and place the order, then reports the payment
 * outcome to the calling activity. onCreate reads the customer, customs id and remark, registers a
 * broadcast receiver, binds the views and requests the available payment types. Clicking a row
 * sends that row's payment code to the server, and the confirm button creates the order with the
 * customs id and remark. The outcome comes back as a broadcast whose "issuccess" extra picks
 * onPaySuccess or onPayFailed; both set RESULT_OK and close the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.PayTypeModel;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付类
 *
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    private TextView confirmButton;
    private RelativeLayout wxpayLayout;
    private RelativeLayout alipayLayout;
    CheckBox wxpayCheckBox;
    CheckBox alipayCheckBox;
    TextView wxpayText;
    TextView alipayText;

    ArrayList<PayTypeModel> payTypes;
    /**
     * Codes used when the server's payment list has not loaded or holds fewer than two entries;
     * index 0 belongs to the first row and index 1 to the second.
     */
    private String[] paymentMethods = {"wxpay", "alipaymobile"};

    /**
     * Read from the intent in initData and sent only by submitOrder.
     */
    private String customsId;
    private String remark;
    String totalPay;
    private String customerId;

    /**
     * Registered in initData and unregistered in onDestroy, so it exists for the whole life of the
     * screen.
     */
    private ReceiveBroadCast receiver;

    /**
     * 初始化 数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        initData();
        initTitleBar();
        initViews();
        loadPayTypes();
        // 统计事件
        MobclickAgent.onEvent(PayActivity.this, "select_payment");
    }

    /**
     * 初始化customerId、customsId
     */
    private void initData() {
        customerId = prefs.getString("customerId", "");
        customsId = getIntent().getStringExtra("customs_id");
        remark = getIntent().getStringExtra("remark");

        receiver = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter("");
        // From API 33 on, the receiver is registered as not exported, so only broadcasts from
        // inside the app or the system reach it; older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33)
            this.registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        else
            this.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against initData not having run; registration and unregistration are paired one
        // to one.
        if(receiver != null){
            this.unregisterReceiver(receiver);
        }
    }

    /**
     * 初始化标题
     *
     */
    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new PayFinishListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }

    /**
     * 初始化view
     */
    private void initViews() {
        wxpayLayout = (RelativeLayout) findViewById(R.id.layout_wxpay);
        alipayLayout = (RelativeLayout) findViewById(R.id.layout_alipay);
        wxpayText = (TextView) findViewById(R.id.tv_wxpay);
        alipayText = (TextView) findViewById(R.id.tv_alipay);

        wxpayCheckBox = (CheckBox) findViewById(R.id.cbox_wxpay);
        alipayCheckBox = (CheckBox) findViewById(R.id.cbox_alipay);

        confirmButton = (TextView) findViewById(R.id.tv_confirm_payment);

        wxpayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
    }

    /**
     * 点击事件 选择微信与支付宝
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wxpay:
                // The server list is used only when it holds at least two entries; its first entry
                // is assumed to be the first row's method.
                if (payTypes == null || payTypes.size() < 2) {
                    selectPaymentMethod(paymentMethods[0]);
                } else {
                    selectPaymentMethod(payTypes.get(0).getCode());
                }
                break;
            case R.id.layout_alipay:
                if (payTypes == null || payTypes.size() < 2) {
                    selectPaymentMethod(paymentMethods[1]);
                } else {
                    // The second row uses the server list's entry at index 1, paired with the
                    // fallback at paymentMethods[1].
                    selectPaymentMethod(payTypes.get(1).getCode());
                }
                break;
            case R.id.tv_confirm_payment:
                submitOrder();
                break;
            default:
                break;
        }
    }

    // /////////////////////////////////////////
    // 加载数据
    // /////////////////////////////////////////
    public void loadPayTypes() {
        // Skipped entirely when there is no customer id, so payTypes stays unset and the row
        // clicks use the fallback codes.
        if (customerId != null && !"".equals(customerId)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
            params.put("customerId", customerId);
            ApiClient.get(buildApiUrl("product/cartpaymentlist"), params,
                    new PayTypeResponseHandler(this));
        }
    }

    /**
     * 选择接口
     */
    public void selectPaymentMethod(String code) {
        if (customerId != null && !"".equals(customerId)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));

            // Builds the nested JSON {"customerId": id, "paymentData": {"method": code}} and sends
            // it as one string under "data".
            Map<String, Object> payment = new HashMap<String, Object>();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("method", code);
            payment.put("customerId", customerId);
            payment.put("paymentData", data);

            params.put("data", new Gson().toJson(payment));
            ApiClient.get(buildApiUrl("product/cartpaymentmethod"), params,
                    new PayStatusResponseHandler(this));
        }
    }

    /**
     * 提交订单接口
     */
    public void submitOrder() {
        if (customerId != null && !"".equals(customerId)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
            params.put("customerId", customerId);
            params.put("customsid", customsId);
            params.put("remark", remark);
            // The order is created through buildCustomApiUrl, whereas the other requests here use
            // buildApiUrl.
            ApiClient.get(buildCustomApiUrl("product/cartcreateorder"), params,
                    new PayRequestResponseHandler(this));
        }
    }

    /**
     * 支付成功回调
     */
    public void onPaySuccess() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("totalPay", totalPay);
        // Records an analytics event carrying the payment total, with an event value of 0.
        MobclickAgent.onEventValue(PayActivity.this, "payment_success", map, 0);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 支付失败回调
     */
    public void onPayFailed() {
        // Failure also reports RESULT_OK, so the caller gets the same result code as on success.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 广播事件
     *
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as a failure, because the default is false.
            boolean isSuccess = intent.getBooleanExtra("issuccess",false);
            if (isSuccess){
                onPaySuccess();
            }else{
                onPayFailed();
            }
        }

    }
}
