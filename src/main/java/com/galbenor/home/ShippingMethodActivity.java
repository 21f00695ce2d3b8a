/*
 * Lists the shipping methods for the customer id stored in prefs and sends the one the user picks.
 * onCreate reads the id, wires the back button and list item clicks, then starts the list request.
 * ShippingMethodListHandler and ShippingSubmitHandler receive the replies. Both request methods
 * return without doing anything when the id is null or empty, so loadCustomerId must run before
 * them.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.ShippingMethod;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class ShippingMethodActivity extends BaseActivity{
	
	ArrayList<ShippingMethod> shippingMethods;
	
	ListView listView;
	
	private String customerId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_method);
		
		
		loadCustomerId();
		initTopBar();
		initListView();
		loadShippingMethods();
	}
	
	
	private void loadCustomerId() {
		// A missing key gives the empty string, which both request methods treat as no customer.
		this.customerId = prefs.getString("customerId", "");
	}
	
	
	private void initTopBar() {
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new ShippingBackListener(this));
		
		((TextView)findViewById(R.id.tv_top_title)).setText("");
	}
	
	
	private void initListView() {
		
		this.listView = (ListView) findViewById(R.id.listview);
		this.listView.setOnItemClickListener(new ShippingMethodItemClickListener(this));
		
		((TextView)findViewById(R.id.tv_add)).setVisibility(View.GONE);
	}
	
	public void loadShippingMethods() {
		// This returns before showLoading, so with no customer id the screen stays empty and shows
		// no indicator.
		if(customerId == null || "".equals(customerId)) return;
		
		showLoading();
		RequestParams params = new RequestParams();
		// The token is the current epoch milliseconds as a decimal string, encrypted, so each
		// request carries a fresh time-based value.
		params.put("token",
                AesEncryptor.encrypt("",System.currentTimeMillis()+""));
		// The list request sends customerId as a plain parameter, while setShippingMethod wraps it
		// in a JSON "data" parameter.
		params.put("customerId", this.customerId);
    	
    	String url = buildApiUrl("product/cartshippinglist");
    	ApiClient.get(url, params, new ShippingMethodListHandler(this));

		
	}

	public void setShippingMethod(String methodTitle) {
		if(customerId == null || "".equals(customerId)) return;
		
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token",
                AesEncryptor.encrypt("",System.currentTimeMillis()+""));
		
		// Gson turns this map into one JSON object with the keys customerId and shippingMethod,
		// sent as the single "data" parameter.
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("customerId", customerId);
		data.put("shippingMethod", methodTitle);
		
		params.put("data", new Gson().toJson(data));
		// Writes the whole parameter set, token included, to standard output.
		System.out.println(params.toString());
		
    	String url = buildApiUrl("product/cartshippingsetmethod");
    	ApiClient.get(url, params, new ShippingSubmitHandler(this));
		
	}
	

}
