/*
 * Lists the products of one named promotion. onCreate reads the title and activity_name from the
 * launching intent, builds the title bar, prepares a header image sized for the list, and requests
 * the promotion data, handing the reply to ActivitiesResponseHandler with this activity. Product
 * taps arrive through the ActivitiesGroupAdapter callback and open ProductActivity for a result,
 * and a cancelled result from that screen closes this one too.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.AlternateModel;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.lanrivo.adapter.ActivitiesGroupAdapter;
import com.lanrivo.util.DisplayUtils;

import com.loopj.android.http.RequestParams;
import java.util.HashMap;

public class Activities1Activity extends BaseActivity implements ActivitiesGroupAdapter.ProductClickCallback {
	
	TextView titleView;
	ListView listView;
	SimpleDraweeView headerImage;
	
	ActivitiesGroupAdapter adapter;
	AlternateModel alternateModel;
	
	/**
	 * Links startActivityForResult in onProductClick to the check in onActivityResult.
	 */
	private final int requestCode = 11;
	
	private String activityName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_list);
		initViews();
		// activityName must be loaded before loadData, which sends it in the request.
		loadActivityName();
		initListView();
		loadData();
	}

	private void loadActivityName() {
		activityName = getIntent().getStringExtra("activity_name");
	}

	private void initViews() {
		//返回按钮
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new Activities1BackListener(Activities1Activity.this));

		//标题
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText((String) getIntent().getStringExtra("title"));

		//右侧按钮
    	ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
    	iv_right.setOnClickListener(new Activities1ShareListener(this));
	}

	private void initListView() {
    	listView = (ListView) findViewById(R.id.listview);
		//头部图片视图
    	headerImage = (SimpleDraweeView) LayoutInflater.from(Activities1Activity.this).inflate(R.layout.simpledraweeview, null);
        
    	AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // Fixes the header height at 180dp converted to pixels, e.g. 540px at density 3, while the
        // width follows the parent.
        lp.height=DisplayUtils.dipToPx(Activities1Activity.this, 180);
        headerImage.setLayoutParams(lp);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Finishes only when the screen opened with this request code returns RESULT_CANCELED;
		// other results keep the list open.
		if(resultCode == RESULT_CANCELED && this.requestCode == requestCode){
			finish();
		}
	}
	
	public void loadData() {
		String path =  "product/generaltpl";
    	showLoading();
		RequestParams params = new RequestParams();
    	// The token is produced by AesEncryptor from the current time in milliseconds, so each
    	// request sends a new value.
    	params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis()+""));
    	HashMap<String,Object> data = new HashMap<String,Object>();
		data.put("activity_name", activityName);
		data.put("customerId", prefs.getString("customerId", ""));
    	// data carries activity_name and the customerId kept in preferences, serialised to one
    	// JSON string by Gson.
    	params.put("data", new Gson().toJson(data));
    	ApiClient.get(buildApiUrl(path), params, new ActivitiesResponseHandler(Activities1Activity.this));
	}

	@Override
	public void onProductClick(String productId) {
		Intent productDetailIntent = new Intent(Activities1Activity.this,ProductActivity.class);
		productDetailIntent.putExtra("product_id", productId);
    	startActivityForResult(productDetailIntent, requestCode);
	}
	
}
