/*
 * Shows the customer's shipping addresses and lets the user set one as default or delete one, in
 * either a selection mode or a management mode chosen by the "isManage" extra. onCreate reads the
 * stored customer id, sets the title bar for the mode, and connects the list to an AddressAdapter.
 * It then requests the addresses. The adapter reports delete and set-default actions back through
 * the callback methods, which turn them into server requests. Each request shows the loading
 * dialog, carries a time-based token and hands its response to a handler class given this
 * activity. When a screen started from here returns RESULT_OK, that result is passed on to this
 * activity's caller and the list is reloaded.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.Address;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.lanrivo.adapter.AddressAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址列表Activity
 * 
 * 
 */
public class AddressListActivity extends BaseActivity implements AddressAdapter.AddressActionCallback {
	/**
	 * Package-private, like several fields here, so other classes in the package can reach them.
	 */
	TextView titleText, rightButton; // 标题和选择按钮
	private TextView submitButton, addButton; // 确认按钮和添加地址按钮

	/**
	 * selecting changes what the back key does, resultOnBack makes a back press report RESULT_OK,
	 * and manage is fixed from the intent extra at creation.
	 */
	boolean selecting, resultOnBack, manage; // 是否是选择收货地址或管理

	LinearLayout emptyLayout, listLayout; // 没有收货地址的界面和有收货地址的界面
	private ListView addressList; // 收货地址列表
	ArrayList<Address> addresses; // 收货地址
	/**
	 * Built in initList over the addresses field and registered as the receiver of row actions
	 * through this activity's callbacks.
	 */
	AddressAdapter adapter;
	private String customerId;
	private final int requestCode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_method);

		loadExtras();
		initTitleBar();
		initList();
		loadAddresses();
	}

	private void loadExtras() {
		customerId = prefs.getString("customerId", "");
		// Falls back to selection mode when the extra is missing.
		manage = getIntent().getBooleanExtra("isManage", false);
	}

	private void initTitleBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new AddressListBackListener(this));

		titleText = (TextView) findViewById(R.id.tv_top_title);
		rightButton = (TextView) findViewById(R.id.tv_right);
		// In management mode the right button is hidden, but its listener is still attached a few
		// lines below.
		if (manage) {
			titleText.setText("收货地址管理");
			rightButton.setVisibility(View.GONE);
		} else {
			titleText.setText("选择收货地址");
			rightButton.setText("");
		}
		rightButton.setOnClickListener(new AddressManageListener(this));
	}

	private void initList() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_no_address);
		listLayout = (LinearLayout) findViewById(R.id.ll_list);

		addressList = (ListView) findViewById(R.id.listview);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
		adapter = new AddressAdapter(this, addresses);
		adapter.setListener(this);
		addressList.setAdapter(adapter);

		// Management mode is pushed into the adapter as well as the title bar, so the rows match
		// the screen's mode.
		if (manage)
			adapter.setManageMode(true);

		submitButton = (TextView) findViewById(R.id.tv_submit);
		submitButton.setOnClickListener(new AddAddressClickListener(this));

		addButton = (TextView) findViewById(R.id.tv_add);
		addButton.setOnClickListener(new AddAddressButtonListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including a cancel, leaves the list as it is. The request code is
		// not checked, so every screen started from here is handled the same way.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			loadAddresses();
		}
	}

	/**
	 * 
	 * 获取收货地址列表
	 */
	public void loadAddresses() {
		// Without a non-empty customer id, no request is sent and no loading dialog appears.
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);
			params.put("customerId", customerId);
			// Uses buildCustomApiUrl, while the other two requests use buildApiUrl; in
			// BaseActivity both build the same URL.
			ApiClient.get(buildCustomApiUrl("customer/addresslist"), params, new AddressListResponseHandler(this));
		}
	}

	/**
	 * 修改默认地址
	 * 
	 */
	public void setShippingAddress(String addressId) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			// Unlike deleteAddress, the ids are wrapped in a JSON "data" string here rather than
			// sent as plain parameters.
			Map<String, String> map = new HashMap<String, String>();
			map.put("customerId", customerId);
			map.put("addressId", addressId);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(map));
			System.out.println(params.toString());
			ApiClient.get(buildApiUrl("customer/setshippingaddress"), params, new SetDefaultAddressResponseHandler(this));
		}
	}

	/**
	 * 删除地址
	 * 
	 */
	public void deleteAddress(String addressId) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			params.put("customerId", customerId);
			params.put("addressId", addressId);
		
			ApiClient.get(buildApiUrl("customer/addressdelete"), params, new DeleteAddressResponseHandler(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While selecting, back leaves selection instead of closing. It restores the title and
		// right button, turns off adapter manage mode, and returns true so the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && selecting) {
			rightButton.setVisibility(View.VISIBLE);
			titleText.setText("选择收货地址");
			selecting = false;
			if (adapter != null)
				adapter.setManageMode(false);
		} else {
			// Otherwise back behaves as usual, first reporting RESULT_OK to the caller when
			// resultOnBack is set.
			if (keyCode == KeyEvent.KEYCODE_BACK && resultOnBack)
				setResult(RESULT_OK);
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Each adapter callback maps to exactly one server request below, keyed by the address id.
	 */
	@Override
	public void onAddressDelete(String addressId) {

		deleteAddress(addressId);
	}

	@Override
	public void onAddressSetDefault(String addressId) {
		setShippingAddress(addressId);
	}
}
