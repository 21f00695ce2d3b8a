/*
 * Builds the seckill screen: a ProductViewPager holding two list pages, two tab layouts, two
 * countdown headers, and a server request for the activity data. onCreate runs initTitleBar,
 * initPager, bindViews, bindListeners and loadData in that order. bindViews reads the list views
 * out of pageViews, so initPager must run first, and bindListeners needs the bound views. Tab
 * clicks, item clicks, page changes, the back button and the server response each go to a separate
 * listener or handler class that is given this activity. A canceled result from any started
 * activity closes this screen.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.SeckillModel;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.CountdownTextView;
import com.galbenor.ui.view.ProductViewPager;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;

/**
 * 秒杀商品列表页Activity
 */
public class SeckillActivity extends BaseActivity {

	ProductViewPager productPager;
	TextView timePeriod1;
	TextView timePeriod2;
	TextView status1;
	TextView status2;
	
	/**
	 * The two pages behind the pager. Index 0 holds listView1 and index 1 holds listView2, and the
	 * adapter's count is this list's size, which is 2.
	 */
	private ArrayList<View> pageViews;
	private TextView countdownTip1, countdownTip2;
	CountdownTextView countdown1;
	CountdownTextView countdown2;
	
	WebView webView1;
	WebView webView2;
	
	ListView listView1;
	ListView listView2;
	
	private final int maxSize = 10;
	
	LinearLayout soldingLayout;
	LinearLayout preSaleLayout;
	
	View pageTop1;
	View pageTop2;
	
	SeckillModel model1;
	SeckillModel model2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seckill_layout);
		
		// initialize title bar
		initTitleBar();
		// initialize pager
		initPager();
		
		bindViews();
		bindListeners();
		loadData();
	}

	private void bindViews() {
		// Both headers come from the same layout and are inflated with no parent, so each has its
		// own tv_time and tv_time_tip children.
		pageTop1 = LayoutInflater.from(this).inflate(R.layout.seckill_page_top, null);
		pageTop2 = LayoutInflater.from(this).inflate(R.layout.seckill_page_top, null);
		
		soldingLayout = (LinearLayout) findViewById(R.id.ll_SOLDING);
		preSaleLayout = (LinearLayout) findViewById(R.id.ll_PRE_SALE);
		
		timePeriod1 = (TextView) findViewById(R.id.tv_timeperiod1);
		timePeriod2 = (TextView) findViewById(R.id.tv_timeperiod2);
		status1 = (TextView) findViewById(R.id.tv_status1);
		status2 = (TextView) findViewById(R.id.tv_status2);
		
		// The countdowns and tips are looked up inside the inflated headers, not in the activity's
		// content view.
		countdown1 = (CountdownTextView) pageTop1.findViewById(R.id.tv_time);
		countdown2 = (CountdownTextView) pageTop2.findViewById(R.id.tv_time);
		
		// paged views
		countdownTip1 = (TextView) pageTop1.findViewById(R.id.tv_time_tip);
		countdownTip2 = (TextView) pageTop2.findViewById(R.id.tv_time_tip);
		countdownTip1.setText("距离本场结束");
		countdownTip2.setText("距离本场开始");
		
		webView2 = new WebView(this);
		webView1 = new WebView(this);
		
		// This relies on initPager having filled pageViews already; if the order in onCreate were
		// swapped, pageViews would still be null here.
		listView1 = (ListView) pageViews.get(0).findViewById(R.id.listview);
		listView2 = (ListView) pageViews.get(1).findViewById(R.id.listview);
	}
	
	/**
	 * This is a field initializer, so the listener is built with the activity object, before
	 * onCreate runs. One instance serves both tab layouts.
	 */
	View.OnClickListener clickListener = new SeckillTabClickListener(this);
	
	private void bindListeners() {
		soldingLayout.setOnClickListener(clickListener);
		preSaleLayout.setOnClickListener(clickListener);
		
		listView1.setOnItemClickListener(new SeckillSoldingItemClickListener(this));
		listView2.setOnItemClickListener(new SeckillPreSaleItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the result code is checked. RESULT_CANCELED from any request code closes this
		// activity, and every other result is ignored here.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	private void initTitleBar() {
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new SeckillBackListener(this));
		
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText("");
	}

	private void initPager() {
		// Any earlier page list is cleared and dropped, so a second call replaces both pages
		// instead of appending to them. A new adapter is also installed below.
		if (pageViews != null) {
			pageViews.clear();
			pageViews = null;
		}
		
		pageViews = new ArrayList<View>();
		View view1 = LayoutInflater.from(this).inflate(R.layout.seckill_page, null);
		View view2 = LayoutInflater.from(this).inflate(R.layout.seckill_page, null);
		
		pageViews.add(view1);
		pageViews.add(view2);
		
		productPager = (ProductViewPager) findViewById(R.id.iv_baby);
		productPager.setOnPageChangeListener(new SeckillPageChangeListener(this));
		productPager.setAdapter(new ProductPagerAdapter());
	}
	
	/**
	 * ViewPager的PagerAdapter适配器
	 */
	private class ProductPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return SeckillActivity.this.pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the View itself, as returned by instantiateItem, so an identity
			// comparison is enough.
			return view == ((View) object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// This only detaches the view. It stays in pageViews, and instantiateItem adds the
			// same instance back later, so each page keeps its list state.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}

	}

	private void loadData() {
		// The loading indicator is shown before the request. The response is handled by
		// SeckillResponseHandler.
		showLoading();
		
		RequestParams params = new RequestParams();
		// 凭证
		String token = AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis()));
		// The token is the result of AesEncryptor.encrypt applied to the current time in
		// milliseconds, so it differs on each call.
		params.put("token", token);
		// 客户ID
		params.put("customerId", prefs.getString("customerId", ""));
		
		// customerId is sent as an empty string when nothing is stored under that key in prefs.
		ApiClient.get(buildApiUrl("product/seckillactivity"), params, new SeckillResponseHandler(this));
	}
}
