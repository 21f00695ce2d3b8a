/*
 * Order-confirmation screen. It takes the cart list passed in by the launching intent and keeps
 * only the selected items, shown in a list. It then fetches the shipping address and usable
 * coupons for the stored customer id. Taps on the address, shipping-method, coupon and submit rows
 * go to separate listener objects. Results from child screens come back through onActivityResult
 * and trigger the matching reloads. Every request sends a token made by encrypting the current
 * time in milliseconds, and each loader returns without a request when no customer id is stored.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.entity.Address;
import com.galbenor.entity.CartProduct;
import com.galbenor.entity.CartTotals;
import com.galbenor.model.CouponModel;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.ui.view.ListViewForScrollView;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.CartProductAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 确认订单
 */
public class SettlementActivity extends BaseActivity {
	
	private LinearLayout addressLayout;
	private LinearLayout couponLayout;//优惠券
	private LinearLayout shippingMethodLayout;
	TextView consigneeText;//收货人
	TextView phoneText;//手机号码
	TextView addressText;//地址
	TextView shippingMethodText;//配送方式
	private TextView submitButton;
	TextView totalText;
	TextView dotText;
	private ListViewForScrollView productList;
	private String customerId;

	
	ListViewForScrollView feeList;//费用列表
	EditText remarkInput;
	TextView payableText;
	TextView subsidyText;
	TextView identityNumberText;
	TextView tipText;
	ScrollView scrollView;
	
	private ArrayList<CartProduct> cartProducts;
	ArrayList<CartTotals> cartTotals;
	Address address;
	
	ArrayList<DeclareCustomsModel> customsModels;
	ArrayList<CouponModel> coupons;
	
	/**
	 * Request codes that onActivityResult switches on; they must stay distinct so each child
	 * result reaches its own branch.
	 */
	final int REQUEST_ADDRESS = 10;
	final int REQUEST_SHIPPING = 11;
	final int REQUEST_DONE = 12;
	final int REQUEST_CUSTOMS = 13;
	
	/**
	 * Set on any RESULT_OK from a child screen and never cleared here; onKeyDown reads it so
	 * backing out still reports RESULT_OK to the caller.
	 */
	boolean resultOk;//有更新返回
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_settlement);
		
		// initData must run before initViews, because the product adapter is built over
		// cartProducts, which would otherwise still be null.
		initData();
		initTitleBar();
		initViews();
		initListeners();
		loadShippingAddress();
		loadCoupons();
		
	}
	
	private void initData()
	{
		// When no id is stored the default comes back, and every loader's guard then skips its
		// request.
		customerId = prefs.getString("customerId", "");
		// The launching intent must carry a "cartlist" extra, since filterSelectedProducts
		// iterates the list without a null check.
		cartProducts = filterSelectedProducts((ArrayList<CartProduct>)getIntent().getSerializableExtra("cartlist"));
	}
	
	/**
	 * Removes items in place through the iterator, which avoids a ConcurrentModificationException,
	 * and returns the same list object. Only a flag of exactly 0 is dropped: flags [1, 0, 2] leave
	 * the first and third items.
	 */
	public ArrayList<CartProduct> filterSelectedProducts(ArrayList<CartProduct> items)
	{
		Iterator<CartProduct> iterator = items.iterator();
		while(iterator.hasNext())
		{
			CartProduct item = iterator.next();
			if(item.getIsselected() == 0)	
				iterator.remove();
		}
		
		return items;
	}
	
	private void initTitleBar()
	{
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new SettlementBackClickListener(this));
		((TextView)findViewById(R.id.tv_top_title)).setText("确认订单");
	}
	
	private void initViews()
	{
		addressLayout = (LinearLayout)findViewById(R.id.layout_address);
		consigneeText = (TextView)findViewById(R.id.tv_consignee);
		phoneText = (TextView)findViewById(R.id.tv_phone);
		addressText = (TextView)findViewById(R.id.tv_address);
		shippingMethodLayout = (LinearLayout)findViewById(R.id.layout_shippingmethod);
		couponLayout = (LinearLayout)findViewById(R.id.layout_coupon);
		shippingMethodText = (TextView)findViewById(R.id.tv_shippingmethod);
		submitButton = (TextView)findViewById(R.id.tv_submit_orders);
		totalText = (TextView)findViewById(R.id.tv_total);
		dotText = (TextView)findViewById(R.id.tv_dot);
		remarkInput = (EditText)findViewById(R.id.et_remark);
		
		payableText = (TextView)findViewById(R.id.tv_total1);
		subsidyText =(TextView)findViewById(R.id.tv_subsidy);
		identityNumberText = (TextView)findViewById(R.id.tv_identity_number);
		tipText = (TextView)findViewById(R.id.tv_tip);
		productList = (ListViewForScrollView)findViewById(R.id.listview);
		
		CartProductAdapter adapter = new CartProductAdapter(this,cartProducts);
		productList.setAdapter(adapter);
		
		feeList = (ListViewForScrollView)findViewById(R.id.lv_fee);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		
		// post defers the runnable until after the view has been attached and laid out, so the
		// scroll view has measured content when it runs.
		scrollView.post(new SettlementScrollRunnable(this));
	}

	private void initListeners()
	{
		shippingMethodLayout.setOnClickListener(new ShippingMethodClickListener(this));
		addressLayout.setOnClickListener(new AddressClickListener(this));
		submitButton.setOnClickListener(new SubmitOrderClickListener(this));	
		couponLayout.setOnClickListener(new CouponClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Non-OK results are ignored entirely and leave resultOk unchanged.
		if(resultCode == RESULT_OK)
		{
			resultOk = true;
			
			switch (requestCode) {
			case REQUEST_ADDRESS:
				loadShippingAddress();
				// A new address also refreshes the customs quote; the two requests run
				// independently, with no order between their responses.
				loadCustomsQuote();
				break;
				
			case REQUEST_SHIPPING:
				// The loading indicator is shown here because loadSelectedShipping does not show
				// it itself, unlike loadShippingAddress.
				showLoading();
				loadSelectedShipping();
				break;
			case REQUEST_DONE:
				// Passes success up to the caller and closes this screen as well.
				setResult(RESULT_OK);
				finish();
				break;
			case REQUEST_CUSTOMS:
				break;

			default:
				break;
			}
		}
	}
	
	final void loadShippingAddress()
	{
		if(customerId == null || "".equals(customerId)) return;
		
		showLoading();
		
		RequestParams para = new RequestParams();
		// The token encrypts the current millisecond count, so it differs on every call.
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		para.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("product/cartshippingaddress"), para, new ShippingAddressResponseHandler(this));
	}
	
	public void loadCartTotals()
	{
		if(customerId==null||"".equals(customerId)) return;
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		para.put("customerId", customerId);
		
		// The response goes to CartTotalsResponseHandler; this loader shows no loading indicator
		// of its own.
		ApiClient.get(buildApiUrl("product/carttotals"), para, new CartTotalsResponseHandler(this));
	}
	
	final void loadSelectedShipping()
	{
		if(customerId == null || "".equals(customerId)) return;
		
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		para.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("product/cartshippingselected"), para, new SelectedShippingResponseHandler(this));
	}
	
	private void loadCustomsQuote()
	{
		if(customerId == null || "".equals(customerId)) return;
		
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		para.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("customs/getquotecustoms"), para, new CustomsQuoteResponseHandler(this));
	}
	
	private void loadCoupons()
	{
		if(customerId == null||"".equals(customerId)) return;
		
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		para.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("rulecoupon/canuselist"), para, new CouponListResponseHandler(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key with a recorded change sets the result; the call still falls through
		// to super, so the activity finishes as usual.
		if(keyCode == KeyEvent.KEYCODE_BACK && resultOk)
		{
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	String customsId = "";
	

}
