/*
 * Coupon chooser. It lists the coupons passed in the intent extra "list" in a pull-to-refresh
 * list, and when there are none it shows the empty layout and asks the server for usable coupons.
 * It can also open a dialog for typing a code, and it can send two requests: add a coupon to the
 * cart, or exchange a coupon code. Each request carries a time-based token and the customer id
 * read from prefs in onCreate, and each hands its response to its own handler class.
 */
package com.galbenor.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.CouponModel;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.CouponAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity {

	PullToRefreshListView pullRefreshList;
	ListView listView;
	LinearLayout emptyLayout;
	
	CouponAdapter couponAdapter;
	ArrayList<CouponModel> coupons;
	
	private String customerId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectcoupon_list);
		
		loadCustomerId();
		// initialize title bar
		bindViews();
		// initialize list view
		initList();
	}

	/**
	 * 加载客户ID
	 */
	private void loadCustomerId() {
		// This is an empty string when nothing is stored. addCoupon and exchangeCoupon then return
		// without a request, while fetchUsableCoupons still sends one.
		customerId = prefs.getString("customerId", "");
	}

	/**
	 * 初始化标题栏
	 */
	private void bindViews() {
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new SelectCouponCloseClickListener(this));
		
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText("");
		
		TextView rightView = (TextView) findViewById(R.id.tv_right);
		rightView.setText("");
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(new SelectCouponClickListener(this));
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView = pullRefreshList.getRefreshableView();
		listView.setOnItemClickListener(new SelectCouponItemClickListener(this));
		
		// The unchecked cast yields null when the extra is missing, and the adapter is built with
		// that value.
		coupons = (ArrayList<CouponModel>) getIntent().getSerializableExtra("list");
		couponAdapter = new CouponAdapter(SelectCouponActivity.this, coupons);
		listView.setAdapter(couponAdapter);
		
		// A null list and an empty list are treated alike: the empty layout is shown and the
		// usable coupons are fetched.
		if (coupons == null || coupons.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			this.fetchUsableCoupons();
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The dialog is kept in a field so it stays reachable after showInputDialog returns. Each call
	 * creates a new dialog and replaces the reference.
	 */
	AlertDialog inputDialog;
	final void showInputDialog() {
		inputDialog = new AlertDialog.Builder(this).create();
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.show();
		
		// The content view is set after show() because AlertDialog installs its own content while
		// showing, which would replace a view set earlier.
		inputDialog.getWindow().setContentView(R.layout.inputdialog);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the dialog bring up the soft
		// keyboard.
		inputDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		 // The dialog takes 80% of the screen width; for example, a 1080-pixel-wide display gives
		 // 864.
		 int width = (int) (dm.widthPixels * 0.8);
		inputDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		
		final EditText inputText = (EditText) inputDialog.findViewById(R.id.et_input);
		((Button) inputDialog.findViewById(R.id.confirm_btn)).setOnClickListener(new SelectCouponCodeSubmitListener(this, inputText));
		((Button) inputDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new SelectCouponDismissClickListener(this));
	}
	
	/**
	 * 获取可用优惠券列表
	 */
	final void fetchUsableCoupons() {
		showLoading();
		
		RequestParams params = new RequestParams();
		// 凭证
		String token = AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis()));
		params.put("token", token);
		// 客户ID
		params.put("customerId", customerId);
		
		ApiClient.get(buildApiUrl("rulecoupon/canuselist"), params, new SelectCouponListResponseHandler(this));
	}
	
	/**
	 * 添加优惠券至订单
	 * @param couponCode 优惠券码
	 */
	void addCoupon(String couponCode) {
		// Without a customer id the method returns before showing the loading indicator, so no
		// request is made.
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		
		showLoading();
		RequestParams params = new RequestParams();
		// 凭证
		String token = AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis()));
		params.put("token", token);
		// 数据
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("customerId", customerId);
		dataMap.put("couponCode", couponCode);
		// The data parameter is a JSON object with the keys customerId and couponCode, unlike the
		// exchange request, which sends them as separate parameters.
		String jsonString = new Gson().toJson(dataMap);
		
		params.put("data", jsonString);
		ApiClient.get(buildApiUrl("product/cartcouponadd"), params, new CouponSelectResponseHandler(this));
	}
	
	/**
	 * 优惠券兑换
	 * @param coupon 优惠券码
	 */
	final void exchangeCoupon(String coupon) {
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		
		showLoading();
		RequestParams params = new RequestParams();
		// 凭证
		String token = AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis()));
		params.put("token", token);
		// ID
		params.put("customerId", customerId);
		// 优惠券码
		params.put("coupon", coupon);
		
		// The response goes to CouponRedeemResponseHandler, and the loading indicator shown above
		// is left for it to deal with.
		ApiClient.get(buildApiUrl("rulecoupon/exchange"), params, new CouponRedeemResponseHandler(this));
	}
}
