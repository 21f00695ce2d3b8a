/*
 * Shows logistics tracking for an order. onCreate binds the top bar and views, then sends an
 * order/logistics request built from the launching intent's track_id and order_id extras. The
 * reply goes to TrackInfoHandler, which holds a reference to this activity.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;

public class TrackActivity extends BaseActivity {
	
	TextView orderIdView;
	
	TextView trackView;
	
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_list);
		
		initTopBar();
		initViews();
		setupExtras();
		// A missing extra arrives as null, and Gson leaves null map values out by default, so that
		// key is absent from the data JSON.
		loadTrack(getIntent().getStringExtra("track_id"), getIntent().getStringExtra("order_id"));
	}
	
	private void initViews() {
		orderIdView = (TextView)findViewById(R.id.tv_orderid);
		trackView = (TextView)findViewById(R.id.tv_track);
		listView = (ListView)findViewById(R.id.listview);
	}
	
	private void setupExtras() {
	}

	
	private void initTopBar() {
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new TrackCloseListener(this));
		
		((TextView)findViewById(R.id.tv_top_title)).setText("");
	}
	
	
	
	private void loadTrack(String track, String order) {
		// Unlike ShippingMethodActivity, there is no customer check; the request is always sent.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token",
                AesEncryptor.encrypt("",System.currentTimeMillis()+""));
		
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("track", track);
		data.put("order", order);
		
		// The data parameter is a JSON object with the keys track and order.
		params.put("data", new Gson().toJson(data));
		
    	ApiClient.get(buildApiUrl("order/logistics"), params,  new TrackInfoHandler(this));

	}

}
