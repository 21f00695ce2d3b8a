/*
 * Lists the customs declaration entries for the customer id kept in prefs. loadCustoms fetches
 * them from the customs/list endpoint, parses them with Gson and shows them through
 * DeclareCustomsAdapter. The title bar's add button and each row's edit control open
 * AddDeclarecustomsActivity for a result, and a RESULT_OK coming back triggers loadCustoms again.
 * A row's delete control asks for confirmation, calls customs/delete and reloads on success. The
 * submit button closes the screen with RESULT_OK. Both network methods return at once when the
 * customer id is empty, so nothing loads without a stored customer.
 */
package com.brimelix.mytaobao.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.model.DeclareCustomsModel;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.DeclareCustomsAdapter;
import com.galbenor.home.AddDeclarecustomsActivity;

import com.loopj.android.http.RequestParams;
import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DeclareCustomsActivity extends BaseActivity {

	/**
	 * Read once in onCreate. An empty string means no stored customer and makes loadCustoms and
	 * deleteCustoms return before sending anything.
	 */
	private String customerId;
	private ListView listView;
	private TextView submitView;
	DeclareCustomsAdapter adapter;
	/**
	 * Null until the first successful list load, then replaced by a freshly parsed list on every
	 * reload.
	 */
	ArrayList<DeclareCustomsModel> customs;
	/**
	 * Used for both add and edit launches. onActivityResult does not check it and reacts to the
	 * result code alone.
	 */
	private final int editRequestCode=100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_method);
		// The customer id must be read before loadCustoms, which checks it. initListView must also
		// run before loadCustoms, because the load callback replaces the adapter on listView.
		initCustomerId();
		initTitleBar();
		initListView();
		loadCustoms();
	}

	private void initCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void initTitleBar() {

		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("我的报关信息");

		TextView addView = (TextView) findViewById(R.id.tv_right);
		addView.setText("增加");
		addView.setVisibility(View.VISIBLE);
		addView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DeclareCustomsActivity.this,AddDeclarecustomsActivity.class);
				startActivityForResult(intent, editRequestCode);
			}
		});
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.listview);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		TextView addTextView = (TextView) findViewById(R.id.tv_add);
		addTextView.setVisibility(View.GONE);

		LinearLayout llNoBaoguan = (LinearLayout) findViewById(R.id.ll_no_baoguan);
		// The list swaps itself for ll_no_baoguan whenever its adapter reports no rows.
		listView.setEmptyView(llNoBaoguan);

		// customs is still null here. The rows only arrive when loadCustoms replaces this adapter
		// with one built from the parsed list.
		adapter = new DeclareCustomsAdapter(this, customs);
		listView.setAdapter(adapter);
		// Row controls are dispatched by view id: tv_delete confirms and then deletes, ll_edit
		// opens the edit screen, and tv_is_default does nothing. loadCustoms installs an identical
		// listener on each new adapter, so any change here must be made there as well.
		adapter.setListener(
				new OnGeneralClickListener(this) {
					@Override
					public void onGeneralClick(View view,
							final DeclareCustomsModel model) {
						switch (view.getId()) {
						case R.id.tv_is_default:
							break;
						case R.id.tv_delete:
							AlertDialog.Builder builder = new AlertDialog.Builder(
									DeclareCustomsActivity.this);
							builder.setMessage("确定要删除该报关信息吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// The id comes from the row's model captured when the
											// listener fired. deleteCustoms reloads the list once
											// the server confirms the deletion.
											deleteCustoms(model.getCustoms_id());
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.show();
							break;
						case R.id.ll_edit:
							Intent intent = new Intent(
									DeclareCustomsActivity.this,
									AddDeclarecustomsActivity.class);
							// The model travels as the data extra, which putExtra only accepts for
							// Serializable or Parcelable values.
							intent.putExtra("data", model);
							startActivityForResult(intent, editRequestCode);
							break;
						}
					}
				});

		submitView = (TextView) findViewById(R.id.tv_submit_baoguan);
		submitView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands RESULT_OK, without any data, back to the screen that started this one.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reloads the list, whichever request code it answers. A cancelled add or
		// edit leaves the list as it is.
		if (resultCode==RESULT_OK) {
			loadCustoms();
		}
	}

	/**
	 * 获取报关列表
	 */
	public void loadCustoms() {
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		showLoading();
		final RequestParams params = new RequestParams();
		// The token is the current time in milliseconds encrypted with AesEncryptor under a fixed
		// key, so each request carries a new value.
		params.put("token",
				AesEncryptor
						.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		params.put("customerId", customerId);
		ApiClient.get(buildApiUrl("customs/list"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
						Type listType = new TypeToken<ArrayList<DeclareCustomsModel>>() {
						}.getType();
						Gson gson = new GsonBuilder().create();
						// The response text must be a JSON array of customs objects for this parse
						// to yield the list.
						customs = gson.fromJson(result.toString(), listType);

						// Every load installs a new adapter and listener instead of updating the
						// old adapter. The listener repeats the one set in initListView.
						adapter = new DeclareCustomsAdapter(
								DeclareCustomsActivity.this, customs);
						listView.setAdapter(adapter);
						adapter.setListener(new OnGeneralClickListener(DeclareCustomsActivity.this) {
							@Override
							public void onGeneralClick(View view,
									final DeclareCustomsModel model) {
								switch (view.getId()) {
								case R.id.tv_is_default:
									break;
								case R.id.tv_delete:
									AlertDialog.Builder builder = new AlertDialog.Builder(
											DeclareCustomsActivity.this);
									builder.setMessage("确定要删除该报关信息吗？");
									builder.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
													deleteCustoms(model
															.getCustoms_id());
												}
											});
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.show();
									break;
								case R.id.ll_edit:
									Intent intent = new Intent(
											DeclareCustomsActivity.this,
											AddDeclarecustomsActivity.class);
									intent.putExtra("data", model);
									startActivityForResult(intent, editRequestCode);
									break;
								}
							}
						});
					}

				});
	}

	/**
	 * 删除报关信息
	 */
	public void deleteCustoms(String customs_id) {
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token",
				AesEncryptor
						.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		params.put("customerId", customerId);
		// The request names both the customer and the entry to remove.
		params.put("customs_id", customs_id);
		ApiClient.get(buildApiUrl("customs/delete"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
						// After the toast the list is fetched again, so the deleted row disappears
						// only once that second request succeeds.
						Toast.makeText(
								DeclareCustomsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
						// 刷新报关信息列表
						loadCustoms();
					}

				});
	}

}
