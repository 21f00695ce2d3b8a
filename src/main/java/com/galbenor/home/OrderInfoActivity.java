/*
 * Shows one order's details: consignee, amounts, status, payment method, timing, tracking and
 * refund state, plus product and tracking lists inside a scroll view. onCreate binds every view,
 * then requests the order named by the intent's "orderId" extra, handing the response to a handler
 * built with this activity. The customer id must be read before that request, because
 * loadOrderInfo skips the call when the id is empty. When a launched activity returns RESULT_OK,
 * the refund entry is hidden.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.OrderInfo;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.CountdownTextView;
import com.galbenor.ui.view.ListViewForScrollView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;

public class OrderInfoActivity extends BaseActivity {

    TextView consigneeText;
    TextView phoneText;
    TextView addressText;
    TextView subtotalText;
    TextView shippingAmountText;
    TextView discountAmountText;
    TextView statusText;
    TextView orderIdText;
    TextView totalText;
    TextView paymentMethodText;
    TextView grandTotalText;
    // 下单时间
    TextView timeText;
    CountdownTextView countdownText;
    // 配送信息
    TextView trackTitleText;
    TextView trackNumberText;

    TextView refundText;
    TextView refundStatusText;

    ScrollView scrollView;

    ListViewForScrollView productList;
    ListViewForScrollView trackList;

    OrderInfo orderInfo;

    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_info);
        initTitleBar();
        // Has to come before loadOrderInfo, which checks customerId.
        initCustomerId();
        initViews();

        loadOrderInfo(getIntent().getStringExtra("orderId"));
    }

    private void initCustomerId() {
        customerId = prefs.getString("customerId", "");
    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new OrderInfoFinishListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }

    private void initViews() {
        consigneeText = (TextView) findViewById(R.id.tv_consignee);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address);
        subtotalText = (TextView) findViewById(R.id.tv_subtotal);
        shippingAmountText = (TextView) findViewById(R.id.tv_shipping_amount);
        statusText = (TextView) findViewById(R.id.tv_status);
        orderIdText = (TextView) findViewById(R.id.tv_orderid);
        totalText = (TextView) findViewById(R.id.tv_total);
        paymentMethodText = (TextView) findViewById(R.id.tv_payment_method);
        discountAmountText = (TextView) findViewById(R.id.tv_discount_amount);
        grandTotalText = (TextView) findViewById(R.id.tv_grand_total);
        timeText = (TextView) findViewById(R.id.tv_time);
        countdownText = (CountdownTextView) findViewById(R.id.tv_countdown);
        trackTitleText = (TextView) findViewById(R.id.tv_track_title);
        trackNumberText = (TextView) findViewById(R.id.tv_track_number);
        refundText = (TextView) findViewById(R.id.tv_refund);
        refundStatusText = (TextView) findViewById(R.id.tv_refundstatus);
        // The refund and tracking click listeners are built with this activity.
        refundText.setOnClickListener(new RefundClickListener(this));

        productList = (ListViewForScrollView) findViewById(R.id.listview);
        trackList = (ListViewForScrollView) findViewById(R.id.lv_track);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        trackList.setOnItemClickListener(new TrackItemClickListener(this));
    }

    private void loadOrderInfo(String orderId) {
        // With no customer id the screen stays unfilled and no loading state is shown.
        if (customerId != null && !"".equals(customerId)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("customer_id", customerId);
            // The order is looked up by its increment_id, taken from the intent's "orderId" extra.
            data.put("increment_id", orderId);
            params.put("data", new Gson().toJson(data));
            ApiClient.get(buildApiUrl("order/info"), params,
                    new OrderInfoResponseHandler(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK hides the refund entry, whichever activity returned; requestCode is
            // not checked.
            refundText.setVisibility(View.GONE);
        }
    }
}
