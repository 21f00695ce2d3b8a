/*
 * Order confirmation screen for the selected cart items. onCreate reads the customer id and the
 * cart list, drops the unselected items, lists the rest, and then requests the shipping address
 * and the usable coupons. Each request goes through ApiClient to a handler class that receives
 * this activity. Choosing an address, a shipping method or a customs entry, and confirming the
 * order, happen in child screens whose results come back through onActivityResult and trigger
 * follow-up requests. Any successful child result sets resultOk, so leaving with Back reports
 * RESULT_OK to the caller.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.galbenor.entity.Address;
import com.galbenor.entity.CartProduct;
import com.galbenor.entity.CartTotals;
import com.galbenor.model.CouponModel;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.ui.view.ListViewForScrollView;
import com.lanrivo.adapter.CartProductAdapter;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Iterator;

public class SettlementActivity extends BaseActivity {
    
    private LinearLayout addressLayout;
    TextView consigneeView;
    TextView phoneView;
    TextView addressView;
    
    private LinearLayout shippingMethodLayout;
    private LinearLayout couponLayout;
    TextView shippingMethodView;
    private TextView submitView;
    TextView totalView;
    TextView dotView;
    EditText remarkInput;
    TextView totalTwoView;
    TextView subsidyView;
    TextView identityNumberView;
    TextView tipView;
    private TextView choiceView;
    ListViewForScrollView feeListView;
    
    ScrollView scrollView;
    
    /**
     * Holds the customs id returned by the child screen for REQUEST_CLOSE; it starts empty.
     */
    String defaultValue = "";
    Address address;
    private String customerId;
    private ArrayList<CartProduct> cartProducts;
    ArrayList<CartTotals> cartTotals;
    private ListViewForScrollView cartListView;
    
    ArrayList<DeclareCustomsModel> declareCustomsList;
    ArrayList<CouponModel> couponList;
    /**
     * Set on any RESULT_OK child result and never cleared; onKeyDown uses it to pass RESULT_OK
     * back when the user presses Back.
     */
    boolean resultOk;
    
    /**
     * These are the request codes onActivityResult acts on; results for any other code are
     * ignored.
     */
    private final int REQUEST_ADDRESS = 10;
    private final int REQUEST_SHIPPING = 11;
    private final int REQUEST_CONFIRM = 12;
    private final int REQUEST_CLOSE = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_settlement);
        // This must run before initViews, because the cart adapter is built from cartProducts.
        loadCustomerData();
        initTopBar();
        initViews();
        bindClicks();
        loadAddress();
        loadCoupons();
        // Records a "confirm_order" analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "confirm_order");
    }
    
    private void loadCustomerData() {
        customerId = prefs.getString("customerId", "");
        // The cast is unchecked; a missing extra gives null, which filterSelected passes straight
        // through.
        cartProducts = (ArrayList<CartProduct>) getIntent().getSerializableExtra("cartlist");
        cartProducts = filterSelected(cartProducts);
    }

    /**
     * Removes in place every item whose isselected flag is 0 and returns the same list object, so
     * the caller's list changes too. For example, flags 1, 0, 1 leave the first and third items. A
     * null input returns null.
     */
    public ArrayList<CartProduct> filterSelected(ArrayList<CartProduct> list) {
		if (list == null) {
			return null;
		}
		// Removing through the Iterator lets items be deleted during the walk without a
		// ConcurrentModificationException.
		Iterator<CartProduct> iterator = list.iterator();
		while (iterator.hasNext()) {
			CartProduct cart = iterator.next();
			if (cart.getIsselected() == 0) {
				iterator.remove();
			}
		}
		return list;
	}
    
    private void initTopBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SettlementBackClickListener(this));
        ((TextView) findViewById(R.id.tv_top_title)).setText("");
    }
    
    private void initViews() {
        addressLayout = (LinearLayout) findViewById(R.id.layout_address);
        consigneeView = (TextView) findViewById(R.id.tv_consignee);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        shippingMethodLayout = (LinearLayout) findViewById(R.id.layout_shippingmethod);
        couponLayout = (LinearLayout) findViewById(R.id.layout_coupon);
        shippingMethodView = (TextView) findViewById(R.id.tv_shippingmethod);
        
        submitView = (TextView) findViewById(R.id.tv_submit_orders);
        totalView = (TextView) findViewById(R.id.tv_total);
        dotView = (TextView) findViewById(R.id.tv_dot);
        remarkInput = (EditText) findViewById(R.id.et_remark);
        totalTwoView = (TextView) findViewById(R.id.tv_total1);
        subsidyView = (TextView) findViewById(R.id.tv_subsidy);
        identityNumberView = (TextView) findViewById(R.id.tv_identity_number);
        tipView = (TextView) findViewById(R.id.tv_tip);
        choiceView = (TextView) findViewById(R.id.tv_choice);
        
        // Only the purchasing group sees the choice view
        String group = prefs.getString("group", "");
        if ("purchasing".equals(group)) {
            choiceView.setVisibility(View.VISIBLE);
        } else {
            choiceView.setVisibility(View.GONE);
        }
        
        cartListView = (ListViewForScrollView) findViewById(R.id.listview);
        CartProductAdapter adapter = new CartProductAdapter(SettlementActivity.this, cartProducts);
        cartListView.setAdapter(adapter);
        
        feeListView = (ListViewForScrollView) findViewById(R.id.lv_fee);
        
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // post queues the runnable on the view's message queue, so it runs after onCreate has
        // finished building the layout.
        scrollView.post(new SettlementScrollTopRunnable(this));
    }
    
    private void bindClicks() {
        shippingMethodLayout.setOnClickListener(new SettlementShippingClickListener(this));
        addressLayout.setOnClickListener(new SettlementAddressClickListener(this));
        submitView.setOnClickListener(new SettlementPayClickListener(this));
        couponLayout.setOnClickListener(new SettlementCouponSelectClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Results other than RESULT_OK, such as a cancelled child screen, are ignored and leave
        // resultOk unchanged.
        if (resultCode == RESULT_OK) {
            resultOk = true;
            switch (requestCode) {
            case REQUEST_ADDRESS:
                loadAddress();
                // After an address change, both the address and the customs data are fetched
                // again.
                loadCustoms();
                break;
            
            case REQUEST_SHIPPING:
                // Only this path shows the loading indicator before loadShipping, because
                // loadShipping does not show it itself.
                showLoading();
                loadShipping();
                break;
            
            case REQUEST_CONFIRM:
                // Confirmation passes RESULT_OK straight back to the caller and closes this
                // screen.
                setResult(RESULT_OK);
                finish();
                break;

            case REQUEST_CLOSE:
                // Expects the returned Intent to carry a DeclareCustomsModel under "model"; that
                // model's customs id becomes defaultValue.
                defaultValue = ((DeclareCustomsModel) intent.getSerializableExtra("model")).getCustoms_id();
                break;
            }
        }
    }
    
    /**
     * Each loader returns without sending a request when no customer id is stored; otherwise it
     * sends the customer id plus a token made by encrypting the current time in milliseconds.
     * loadAddress is the only loader that shows the loading indicator itself.
     */
    final void loadAddress() {
    	if(customerId == null ||"".equals(customerId)){
    		return;
    	}
    	showLoading();
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        params.put("customerId", customerId);
        // The reply goes to SettlementAddressResponseHandler, which receives this activity.
        ApiClient.get(buildApiUrl("product/cartshippingaddress"), params, new SettlementAddressResponseHandler(SettlementActivity.this));
    }
    
    public void loadTotals() {
        if (customerId == null || "".equals(customerId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        params.put("customerId", customerId);
        // The cart totals reply is handled by SettlementTotalsHandler.
        ApiClient.get(buildApiUrl("product/carttotals"), params, new SettlementTotalsHandler(this));
    }
    
    final void loadShipping() {
        if (customerId == null || "".equals(customerId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        params.put("customerId", customerId);
        // Fetches the shipping method currently selected for the cart;
        // SettlementShippingMethodHandler handles the reply.
        ApiClient.get(buildApiUrl("product/cartshippingselected"), params, new SettlementShippingMethodHandler(SettlementActivity.this));
    }
    
    private void loadCustoms() {
        if (customerId == null || "".equals(customerId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        params.put("customerId", customerId);
        // The customs reply is handled by SettlementCustomsResponseHandler.
        ApiClient.get(buildApiUrl("customs/getquotecustoms"), params, new SettlementCustomsResponseHandler(this));
    }
    
    private void loadCoupons() {
        if (customerId == null || "".equals(customerId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
        params.put("customerId", customerId);
        // Fetches the coupons this customer can use; SettlementCouponResponseHandler handles the
        // reply.
        ApiClient.get(buildApiUrl("rulecoupon/canuselist"), params, new SettlementCouponResponseHandler(this));
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && resultOk) {
            // Let the caller know that something changed here
            setResult(RESULT_OK);
        }
        // Calling super keeps the default Back handling, which closes the activity after any
        // result has been set.
        return super.onKeyDown(keyCode, event);
    }
}
