/*
 * Lists the customer's orders in five status tabs (all, pending, processing, shipping, complete),
 * with a cursor image under the active tab. The starting tab comes from the intent's "type" extra
 * and the starting server filter from its "status" extra; initData must run before initViews and
 * initCursor, which both depend on type. Every tab click calls loadOrders with that tab's status
 * string, which remembers the status and sends the list request to a handler built with this
 * activity. Order actions from the adapter open the tracking, re-pay and review screens; when the
 * pay or review screen returns RESULT_OK, the list reloads with the remembered status.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.OrderModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.OrderAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, OrderAdapter.OrderListener {
    PullToRefreshListView listRefresh;
    ListView listView;
    private TextView allTab;
    private TextView waitingPaymentTab;
    private TextView waitingDeliveryTab;
    private TextView alreadyDeliveryTab;
    private TextView completeTab;
    private TextView submitButton;
    LinearLayout emptyLayout;

    ArrayList<OrderModel> orders;
    OrderAdapter adapter;
    private String customerId;
    /**
     * Starting tab as 1..5 (1 = all, 5 = complete), defaulting to 1; it also fixes the cursor's
     * base position for every later animation.
     */
    private int type;
    // 从支付，设置评论返回的activitResult
    private final int REQUEST_CODE = 11;
    /**
     * Status of the most recent loadOrders call, reused to reload the same filter after a
     * returning activity.
     */
    private String status;

    private ImageView cursor;
    private int cursorWidth = 0;
    /**
     * Tab index 0..4, i.e. type - 1 at start.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myorder_list);
        initData();
        initTitleBar();
        initViews();
        // The initial request uses the intent's status extra; it is read independently of type, so
        // a caller sets both to match.
        loadOrders(getIntent().getStringExtra("status"));
        initCursor();
    }

    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Five equal tabs, e.g. a 1080 px screen gives a 216 px cursor.
        cursorWidth = screenWidth / 5;

        currentTab = type - 1;
        LayoutParams params = (LayoutParams) cursor.getLayoutParams();
        params.width = cursorWidth;
        // The cursor is placed at the starting tab through its margin, e.g. type 3 gives
        // currentTab 2 and a margin of 432 px on a 1080 px screen.
        params.leftMargin = cursorWidth * currentTab;
        cursor.setLayoutParams(params);
    }

    private void animateCursor(int next) {
        // The margin already holds the starting tab, so offsets are measured from it by
        // subtracting type - 1. With type 3 and 216 px tabs, moving from tab 2 to tab 4 slides
        // from 0 to 432 px, landing at 432 + 432 = 864 px, which is tab 4's absolute position.
        TranslateAnimation animation = new TranslateAnimation(cursorWidth * (currentTab - type + 1), cursorWidth * (next - type + 1), 0, 0);
        currentTab = next;
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    private void initData() {
        customerId = prefs.getString("customerId", "");
        // Defaults to 1 (the all tab) when the extra is absent.
        type = getIntent().getIntExtra("type", 1);

    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new OrderFinishListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }

    /**
     * 初始化View
     */
    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);

        allTab = (TextView) findViewById(R.id.tv_order_all);
        waitingPaymentTab = (TextView) findViewById(R.id.tv_order_waitingpayment);
        waitingDeliveryTab = (TextView) findViewById(R.id.tv_order_waitingdelivery);
        alreadyDeliveryTab = (TextView) findViewById(R.id.tv_order_alreadydelivery);
        completeTab = (TextView) findViewById(R.id.tv_order_complete);

        submitButton = (TextView) findViewById(R.id.tv_submit);

        allTab.setOnClickListener(this);
        waitingPaymentTab.setOnClickListener(this);
        waitingDeliveryTab.setOnClickListener(this);
        alreadyDeliveryTab.setOnClickListener(this);
        completeTab.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        listRefresh = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = listRefresh.getRefreshableView();
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        // A type outside 1..5 highlights no tab.
        switch (type) {
            case 1:
                allTab.setTextColor(getResources().getColor(R.color.darkyellow));
                break;
            case 2:
                waitingPaymentTab.setTextColor(getResources().getColor(R.color.darkyellow));
                break;
            case 3:
                waitingDeliveryTab.setTextColor(getResources().getColor(R.color.darkyellow));
                break;
            case 4:
                alreadyDeliveryTab.setTextColor(getResources().getColor(R.color.darkyellow));
                break;
            case 5:
                completeTab.setTextColor(getResources().getColor(R.color.darkyellow));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_all:
                selectTab(allTab);
                // Each tab maps to a server status string: empty for all, then "pending",
                // "processing", "shipping" and "complete".
                loadOrders("");
                animateCursor(0);
                break;
            case R.id.tv_order_waitingpayment:
                selectTab(waitingPaymentTab);
                loadOrders("pending");
                animateCursor(1);
                break;
            case R.id.tv_order_waitingdelivery:
                selectTab(waitingDeliveryTab);
                loadOrders("processing");
                animateCursor(2);
                break;
            case R.id.tv_order_alreadydelivery:
                selectTab(alreadyDeliveryTab);
                animateCursor(3);
                loadOrders("shipping");
                break;
            case R.id.tv_order_complete:
                selectTab(completeTab);
                animateCursor(4);
                loadOrders("complete");
                break;
            case R.id.tv_submit:
                // Leaves the screen reporting RESULT_OK to whichever activity started it.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void selectTab(TextView tab) {
        allTab.setTextColor(getResources().getColor(R.color.black));
        waitingPaymentTab.setTextColor(getResources().getColor(R.color.black));
        waitingDeliveryTab.setTextColor(getResources().getColor(R.color.black));
        alreadyDeliveryTab.setTextColor(getResources().getColor(R.color.black));
        completeTab.setTextColor(getResources().getColor(R.color.black));

        tab.setTextColor(getResources().getColor(R.color.darkyellow));
    }

    // /////////////////////////////////////////////////////////
    // 加载数据
    // /////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from either child screen reloads the list; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            loadOrders(status);
        }
    }

    public void loadOrders(String status) {
        // Stored before the request so onActivityResult can repeat the same filter.
        this.status = status;
        showLoading();
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("customer_id", customerId);
        data.put("status", status);
        // customer_id and status are sent together as one JSON string under the "data" parameter.
        params.put("data", new Gson().toJson(data));
        ApiClient.get(buildApiUrl("order/list"), params,
                new OrderListResponseHandler(this));

    }

    /**
     * 跳转配送详情
     */
    @Override
    public void onTrackClick(String trackid, String order) {
        Intent intent = new Intent(this, TrackActivity.class);
        intent.putExtra("track_id", trackid);
        intent.putExtra("order_id", order);
        startActivity(intent);
    }

    /**
     * 跳转支付界面
     */
    @Override
    public void onRemind(String orderid_) {
        Intent intent = new Intent(this, RePayActivity.class);
        intent.putExtra("increment_id", orderid_);
        // Started for a result so a completed payment triggers a reload in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 跳转评论界面
     */
    @Override
    public void onReview(String orderid) {
        Intent intent = new Intent(this, EvaluateProductActivity.class);
        intent.putExtra("orderId", orderid);
        // Started for a result for the same reason as the re-pay screen.
        startActivityForResult(intent, REQUEST_CODE);
    }
}
