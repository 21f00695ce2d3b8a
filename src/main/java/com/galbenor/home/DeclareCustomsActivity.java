/*
 * Lists the signed-in customer's customs-declaration entries and lets them be added, opened or
 * deleted. customerId is read from prefs first, because loadDeclareList and deleteDeclareCustoms
 * send nothing when it is null or empty. initListView connects the list to DeclareCustomsAdapter,
 * to an empty-state layout, to item clicks and to an adapter callback. Dedicated list and delete
 * response handlers receive the replies, and any child activity returning RESULT_OK triggers a
 * reload.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.DeclareCustomsAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;

/**
 * 报关信息列表界面
 * 
 */
public class DeclareCustomsActivity extends BaseActivity {
	private ListView listView;
	private TextView submitButton;
	ArrayList<DeclareCustomsModel> declareList;
	private String customerId;
	DeclareCustomsAdapter adapter;
	private final int requestCode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_method);

		// Must come before loadDeclareList, whose guard reads customerId.
		loadCustomerId();
		setupTitleBar();
		initListView();

		loadDeclareList();
	}

	private void loadCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new DeclareCustomsBackListener(this));

		((TextView) findViewById(R.id.tv_top_title)).setText("我的报关信息");

		TextView rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setText("");
		rightButton.setVisibility(View.VISIBLE);
		// The title bar's right-hand view opens the add flow through DeclareCustomsAddListener.
		rightButton
				.setOnClickListener(new DeclareCustomsAddListener(this));
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new DeclareCustomsItemClickListener(
				this));
		((TextView) findViewById(R.id.tv_add)).setVisibility(View.GONE);
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.ll_no_baoguan);
		// The ListView shows ll_no_baoguan whenever the adapter reports no rows.
		listView.setEmptyView(emptyView);

		adapter = new DeclareCustomsAdapter(DeclareCustomsActivity.this,
				declareList);
		listView.setAdapter(adapter);
		adapter.setListener(new DeclareCustomsCallback(this));

		submitButton = (TextView) findViewById(R.id.tv_submit_baoguan);
		submitButton
				.setOnClickListener(new DeclareCustomsAddButtonListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code, so any child that finishes with
		// RESULT_OK causes a fresh load.
		if (resultCode == RESULT_OK) {
			// 刷新
			loadDeclareList();
		}
	}

	/**
	 * 根据customerId获取报关信息列表
	 */
	public void loadDeclareList() {
		// With no customer id this is a no-op: no loading indicator is shown and no request is
		// sent.
		if (this.customerId != null && !"".equals(this.customerId)) {
			showLoading();

			RequestParams params = new RequestParams();
			String curTime = String.valueOf(System.currentTimeMillis());
			params.put("token", AesEncryptor.encrypt("", curTime));
			params.put("customerId", customerId);

			ApiClient.get(buildApiUrl("customs/list"), params,
					new DeclareCustomsListResponseHandler(this));
		}
	}

	/**
	 * 删除报关信息
	 */
	public void deleteDeclareCustoms(String customs_id){
		if (this.customerId != null && !"".equals(this.customerId)) {
			showLoading();

			RequestParams params = new RequestParams();
			String curTime = String.valueOf(System.currentTimeMillis());
			params.put("token", AesEncryptor.encrypt("", curTime));
			params.put("customerId", customerId);
			// The delete goes out as a GET carrying both the customer id and the given customs_id.
			params.put("customs_id", customs_id);

			ApiClient.get(buildApiUrl("customs/delete"), params,
					new DeclareCustomsDeleteResponseHandler(this));
		}
	}
}
