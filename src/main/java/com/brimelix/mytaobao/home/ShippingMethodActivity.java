/*
 * Shipping-method picker. It requests the list of methods for the stored customer and hides the
 * add button from the shared layout. setShippingMethod sends a chosen method id to the server.
 * Both requests return early when no customer id is stored and show the loading indicator first.
 */
package com.brimelix.mytaobao.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.entity.ShippingMethod;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择购物车配送方式
 *
 */
public class ShippingMethodActivity extends BaseActivity {

	ListView shippingListView ;
	ArrayList<ShippingMethod> shippingMethods;
	
	private String customerId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shipping_method);
		
		// initData fills customerId before loadShippingMethods runs, so the guard there sees the
		// stored value.
		initData();
		initTitleBar();
		initViews();
		loadShippingMethods();
		
	}
	
	private void initData()
	{
		customerId = prefs.getString("customerId", "");
	}
	
	private void initTitleBar()
	{
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new ShippingMethodBackClickListener(this));
		((TextView)findViewById(R.id.tv_top_title)).setText("配送方式");
	}
	
	private void initViews()
	{
		shippingListView = (ListView)findViewById(R.id.listview);
		// Item taps go to ShippingMethodItemClickListener, which receives this activity.
		shippingListView.setOnItemClickListener(new ShippingMethodItemClickListener(this));
		
		((TextView)findViewById(R.id.tv_add)).setVisibility(View.GONE);//隐藏添加按钮
	}

	/**
	 * 向服务器获取所有的配送方式
	 */
	public void loadShippingMethods()
	{
		if(customerId == null || "".equals(customerId)) return;
		
		showLoading();
		
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		// The list request sends customerId as its own parameter.
		para.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("product/cartshippinglist"), para, new ShippingListResponseHandler(this));
		
		
	}
	
	/**
	 * 选择配送方式
	 * @param methodId
	 */
	public void setShippingMethod(String methodId)
	{
		if(customerId == null||"".equals(customerId)) return;
		showLoading();
		
		RequestParams para = new RequestParams();
		para.put("token", AesEncryptor.encrypt("YOUR_TOKEN_KEY", System.currentTimeMillis()+""));
		
		HashMap<String,String> data = new HashMap<String,String>();
		data.put("customerId", customerId);
		data.put("shippingMethod",methodId);
		// The set request instead JSON-encodes both values under "data", with keys customerId and
		// shippingMethod.
		para.put("data", new Gson().toJson(data));
		ApiClient.get(buildApiUrl("product/cartshippingsetmethod"), para, new SetShippingMethodResponseHandler(this));
	}
	

}
