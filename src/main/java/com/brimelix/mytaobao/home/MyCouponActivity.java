/*
 * Shows the customer's coupons under three tabs (usable, used and expired) from one list that
 * loadCoupons fetches from rulecoupon/list. Tabs do not refetch once the list exists. onClick
 * moves the cursor, which sets currentTab, then filterCoupons picks the matching rows from the
 * cached list, and either the list or the empty view is shown. The exchange dialog sends a code to
 * rulecoupon/exchange and reloads the whole list when the server answers 1, keeping the selected
 * tab.
 */
package com.brimelix.mytaobao.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.model.CouponModel;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.CouponAdapter;

import com.loopj.android.http.RequestParams;
import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class MyCouponActivity extends BaseActivity implements OnClickListener {

	PullToRefreshListView refreshListView;
	ListView listView;
	LinearLayout emptyView;
	private TextView canUseTab, usedTab, overdueTab;
	private ImageView cursor;
	AlertDialog exchangeDialog;
	CouponAdapter couponAdapter;
	/**
	 * Full unfiltered list from the server, null until the first load succeeds.
	 */
	ArrayList<CouponModel> coupons;
	private String customerId;
	/**
	 * One third of the screen width, used for the cursor size, its margin and the animation
	 * offsets.
	 */
	private int cursorWidth = 0;
	/**
	 * Set only by initCursor and moveCursor, and read by every filter call.
	 */
	int currentTab = 0; // 0-可用，1-已用,2-过期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycoupon_list);
		initCustomerId();
		initTitleBar();
		initViews();
		// initViews must run first, because the load callback uses couponAdapter, emptyView and
		// listView.
		loadCoupons();
		initCursor();
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// E.g. a 1080 px wide screen gives 360 px per tab.
		cursorWidth = metrics.widthPixels / 3;

		currentTab = 0;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor
				.getLayoutParams();
		layoutParams.width = cursorWidth;
		layoutParams.leftMargin = cursorWidth * currentTab;
		cursor.setLayoutParams(layoutParams);
	}

	private void moveCursor(int tab) {
		// Offsets are relative to the cursor's starting place at tab 0. Going from tab 0 to tab 2
		// at 360 px per tab animates from 0 to 720 px, and fill-after keeps the cursor there.
		Animation animation = new TranslateAnimation(
				cursorWidth * currentTab,
				cursorWidth * tab, 0, 0);

		// currentTab changes after the start offset is computed and before the filter reads it.
		currentTab = tab;
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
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
		titleView.setText("我的代金券");

		TextView exchangeView = (TextView) findViewById(R.id.tv_right);
		exchangeView.setText("兑换");
		exchangeView.setVisibility(View.VISIBLE);
		exchangeView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showExchangeDialog();
			}
		});
	}

	private void initViews() {

		emptyView = (LinearLayout) findViewById(R.id.ll_empty);

		canUseTab = (TextView) findViewById(R.id.tv_canuse);
		usedTab = (TextView) findViewById(R.id.tv_used);
		overdueTab = (TextView) findViewById(R.id.tv_overdue);

		canUseTab.setOnClickListener(this);
		usedTab.setOnClickListener(this);
		overdueTab.setOnClickListener(this);

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView = refreshListView.getRefreshableView();

		// coupons is still null here. Rows arrive through setCoupons once loadCoupons returns.
		couponAdapter = new CouponAdapter(
				this, coupons);
		listView.setAdapter(couponAdapter);

		canUseTab.setTextColor(getResources().getColor(R.color.darkyellow));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_canuse:
			highlightTab(canUseTab);
			// A missing list starts a load, but the filtering below runs at once on null. The
			// empty view therefore shows until the load callback fills the tab.
			if (coupons == null) {
				loadCoupons();
			}
			// The cursor must move first, because moveCursor sets the currentTab that
			// filterCoupons reads.
			moveCursor(0);
			couponAdapter.setCoupons(filterCoupons(coupons, currentTab));
			// Each call builds a new filtered copy. An empty or null result shows the empty view
			// instead of the list.
			if (filterCoupons(coupons, currentTab) == null
					|| filterCoupons(coupons, currentTab).size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_used:
			highlightTab(usedTab);
			if (coupons == null) {
				loadCoupons();
			}
			moveCursor(1);
			couponAdapter.setCoupons(filterCoupons(coupons, currentTab));
			if (filterCoupons(coupons, currentTab) == null
					|| filterCoupons(coupons, currentTab).size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_overdue:
			highlightTab(overdueTab);
			if (coupons == null) {
				loadCoupons();
			}
			moveCursor(2);
			couponAdapter.setCoupons(filterCoupons(coupons, currentTab));
			if (filterCoupons(coupons, currentTab) == null
					|| filterCoupons(coupons, currentTab).size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	private void highlightTab(TextView selectedTab) {
		canUseTab.setTextColor(getResources().getColor(R.color.black));
		usedTab.setTextColor(getResources().getColor(R.color.black));
		overdueTab.setTextColor(getResources().getColor(R.color.black));
		selectedTab.setTextColor(getResources().getColor(R.color.darkyellow));
	}

	final void showExchangeDialog() {
		exchangeDialog = new AlertDialog.Builder(this).create();
		exchangeDialog.setCanceledOnTouchOutside(false);
		exchangeDialog.show();
		// The content is replaced after show. Clearing FLAG_ALT_FOCUSABLE_IM lets the input bring
		// up the soft keyboard inside this dialog.
		exchangeDialog.getWindow().setContentView(R.layout.inputdialog);
		exchangeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int scrWidth = dm.widthPixels;
		// 80% of the screen width, e.g. 864 px on a 1080 px screen.
		int dialogWidth = (int) (scrWidth * 0.8);
		exchangeDialog.getWindow().setLayout(dialogWidth,
				WindowManager.LayoutParams.WRAP_CONTENT);
		final EditText inputView = (EditText) exchangeDialog
				.findViewById(R.id.et_input);
		Button ensureBtn = (Button) exchangeDialog
				.findViewById(R.id.confirm_btn);
		ensureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code keeps the dialog open with an error. The code is not trimmed, so
				// spaces alone pass.
				if (inputView.getText().toString() == null
						|| inputView.getText().toString().length() == 0) {
					inputView.setError("请输入兑换码!");
					inputView.setFocusable(true);
					inputView.requestFocus();
				} else {
					exchangeDialog.dismiss();
					exchangeCoupon(inputView.getText().toString());
				}
			}
		});

		Button cancelBtn = (Button) exchangeDialog
				.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exchangeDialog.dismiss();
			}
		});
	}

	/**
	 * 获取优惠券列表
	 */
	public void loadCoupons() {
		// Unlike exchangeCoupon, this sends the request even when customerId is empty.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token",
				AesEncryptor
						.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		params.put("customerId", customerId);
		ApiClient.get(buildApiUrl("rulecoupon/list"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
						Type listType = new TypeToken<ArrayList<CouponModel>>() {
						}.getType();
						Gson gson = new GsonBuilder().create();
						coupons = gson.fromJson(result.toString(), listType);
						// Filtering by currentTab keeps the user on the same tab after a reload.
						couponAdapter.setCoupons(
								filterCoupons(coupons, currentTab));
						if (filterCoupons(coupons, currentTab) == null
								|| filterCoupons(coupons, currentTab).size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							emptyView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
					}

				});
	}

	/*
	 * 兑换优惠券
	 */
	private void exchangeCoupon(String exchangeCode) {
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token",
				AesEncryptor
						.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		params.put("customerId", customerId);
		params.put("coupon", exchangeCode);
		ApiClient.get(buildApiUrl("rulecoupon/exchange"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
						// Only the answer 1 triggers a reload. Any other number leaves the list
						// unchanged.
						if (Integer.parseInt(result.toString()) == 1) {
							loadCoupons();
						}
					}

				});
	}

	/**
	 * 根据不同的tab过滤coupons，返回tab所对应的coupons
	 */
	public ArrayList<CouponModel> filterCoupons(ArrayList<CouponModel> coupons,
			int tab) {
		// Works on a copy, so the cached list is untouched. Tab 0 keeps coupons whose canuse is
		// not 0. Tab 1 keeps those whose times_used is not the string "0", and a null times_used
		// is kept. Tab 2 keeps those whose overdue is not 0, and any other tab keeps all. E.g.
		// A(canuse 1, times_used "0", overdue 0) and B(canuse 0, times_used "2", overdue 1) give
		// [A], [B] and [B]. A null list gives null.
		if (coupons != null) {
			ArrayList<CouponModel> filtered = new ArrayList<CouponModel>();
			filtered.addAll(coupons);
			Iterator<CouponModel> it = filtered.iterator();
			while (it.hasNext()) {
				CouponModel coupon = it.next();
				switch (tab) {
				case 0:
					if (coupon.getCanuse() == 0) {
						it.remove();
					}
					break;
				case 1:
					if ("0".equals(coupon.getTimes_used())) {
						it.remove();
					}
					break;
				case 2:
					if (coupon.getOverdue() == 0) {
						it.remove();
					}
					break;

				default:
					break;
				}
			}
			return filtered;
		}
		return null;
	}
}
