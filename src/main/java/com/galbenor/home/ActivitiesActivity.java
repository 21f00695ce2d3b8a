/*
 * Shows the promotions of one category. onCreate sets up the back button and title view, reads
 * category_id from the launching intent, attaches ActivitiesItemClickListener to the list, then
 * requests that category's promotions and hands the reply to ActivitiesResponse with this
 * activity. A screen started with requestCode that returns RESULT_OK closes this one as well.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.ActivitiesModel;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.lanrivo.adapter.ActivitiesAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivitiesActivity extends BaseActivity {
	
	ListView listView;
	TextView titleView;
	
	ActivitiesAdapter adapter;
	ArrayList<ActivitiesModel> activitiesList;
	
	private final int requestCode = 11;
	
	private String categoryId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_list);
		initViews();
		// category_id is read before loadData, which puts it in the request body.
		loadCategoryId();
		initListView();
		loadData();
	}

	private void loadCategoryId() {
		categoryId = getIntent().getStringExtra("category_id");
	}

	private void initViews() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new ActivitiesFinishListener(ActivitiesActivity.this));

		titleView = (TextView) findViewById(R.id.tv_top_title);
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new ActivitiesItemClickListener(ActivitiesActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both checks are needed: RESULT_OK from a screen started with another request code leaves
		// this list open.
		if(resultCode == RESULT_OK && this.requestCode == requestCode){
			finish();
		}
	}
	
	public void loadData() {
		String path =  "product/activities";
    	showLoading();
		RequestParams params = new RequestParams();
		// The token comes from AesEncryptor applied to the current time in milliseconds, and data
		// is a Gson JSON object holding only category_id.
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis()+""));
    	HashMap<String,Object> data = new HashMap<String,Object>();
		data.put("category_id", categoryId);
    	params.put("data", new Gson().toJson(data));
    	ApiClient.get(buildApiUrl(path), params, new ActivitiesResponse(ActivitiesActivity.this));
	}
	
}
