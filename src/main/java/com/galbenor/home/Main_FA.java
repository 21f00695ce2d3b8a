/*
 * Main tabbed screen that keeps home, cart and user fragments in one container. Each fragment is
 * created the first time its tab is tapped, and tabs switch by hiding the others. At start it
 * reads the cached preferences, shows home, asks the server for the cart quantity when a customer
 * is stored, and requests the Android version data. As ActivityCallback it lets fragments return
 * to the home tab, show or hide a shared loading dialog, and set the cart badge. Back has to be
 * pressed twice within two seconds to leave.
 */
package com.galbenor.home;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.galbenor.ui.view.LoadingDialog;
import com.lanrivo.callback.ActivityCallback;
import com.lanrivo.util.DisplayUtils;
import com.loopj.android.http.RequestParams;

public class Main_FA extends FragmentActivity implements View.OnClickListener, ActivityCallback {

	private RadioButton radioButton1;
	
	private RadioButton radioButton2;
	
	private RadioButton radioButton3;
	
	private RelativeLayout radioLayout2;
	
	private HomeFragment homeFragment ;
	
	private CartFragment cartFragment;
	
	private UserFragment userFragment ;
	
	/**
	 * Holds the most recently attached fragment that implements ActivityCallback. For any other
	 * fragment the failed cast is caught and the field keeps its old value.
	 */
	private ActivityCallback attachedListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fa);
		initPrefs();
		initTabs();
		refreshCartQty();
		checkVersion();
	}
	
	private void initPrefs()
	{
		// Has to run before refreshCartQty and onResume, which read prefs. It opens the same
		// prefs_cache file that MyApplication uses.
		prefs = getSharedPreferences("prefs_cache",MODE_PRIVATE);
	}
	
	private void initTabs()
	{
		 if (homeFragment == null) {
			homeFragment = new HomeFragment();
			addFragment(homeFragment);
			showFragment(homeFragment);
		} else {
			showFragment(homeFragment);
		}
		dotView = (TextView) findViewById(R.id.tv_dot);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);
		radioButton2 = (RadioButton) findViewById(R.id.radio2);
		radioButton3 = (RadioButton) findViewById(R.id.radio3);
		adjustIcons(radioButton1, radioButton2, radioButton3);
		radioLayout2 = (RelativeLayout) findViewById(R.id.rl_radio2);
		radioButton1.setOnClickListener(this);
		radioLayout2.setOnClickListener(this);
		radioButton3.setOnClickListener(this);
	}
	
	/**
	 * Sets each button's top compound drawable to 25dp square and sets it back as that button's
	 * only drawable, so any left, right or bottom drawable is dropped. Each button is expected to
	 * have a top drawable.
	 */
	private void adjustIcons(RadioButton ... buttons)
	{
		for (int i=0; i<buttons.length; i++)
		{
			Drawable[] rb_drawables = buttons[i].getCompoundDrawables();
			rb_drawables[1].setBounds(0, 0, DisplayUtils.dipToPx(this, 25), DisplayUtils.dipToPx(this, 25));
			buttons[i].setCompoundDrawables(null, rb_drawables[1], null, null);
		}
	}

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
		case R.id.radio1:
			// Tapping home while it is already visible scrolls it to the top. In every case the
			// home data is then reloaded.
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				addFragment(homeFragment);
				showFragment(homeFragment);
			} else if (homeFragment.isHidden()) {
				showFragment(homeFragment);
			} else {
				homeFragment.scrollToTop();
			}
			homeFragment.loadHomeData();
			break;
		case R.id.rl_radio2:
			// The click listener sits on the surrounding layout rather than the radio button, so
			// the button is checked here in code.
			radioButton2.setChecked(true);
			// A new cart fragment is added, shown and given the stored customerId. A hidden one is
			// shown and updated again. A visible one is left as it is.
			if (cartFragment == null) {
				cartFragment = new CartFragment();
				if(!cartFragment.isHidden()){
					addFragment(cartFragment);
					showFragment(cartFragment);
					cartFragment.updateCustomer(prefs.getString("customerId", ""));
				}
			} else if (cartFragment.isHidden()) {
				showFragment(cartFragment);
				cartFragment.updateCustomer(prefs.getString("customerId", ""));
			}
			break;
			
		case R.id.radio3:
			if (userFragment == null) {
				userFragment = new UserFragment();
				if(!userFragment.isHidden()){
					addFragment(userFragment);
					showFragment(userFragment);
					userFragment.setDotText(prefs.getString("customerId", ""));
				}
			} else if (userFragment.isHidden()) {
				showFragment(userFragment);
				userFragment.setDotText(prefs.getString("customerId", ""));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Adds a fragment to show_layout once. After that only showFragment changes its visibility.
	 */
	public void addFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.show_layout, fragment);
		ft.commit();
	}

	/**
	 * Hides every tab fragment that exists and shows the given one in a single transaction, so at
	 * most one tab is visible after the commit.
	 */
	public void showFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (homeFragment != null) {
			ft.hide(homeFragment);
		}
		if (cartFragment != null) {
			ft.hide(cartFragment);
		}
		if (userFragment != null) {
			ft.hide(userFragment);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存实例状态
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With no stored customerId, the badge is cleared on every resume.
		if("".equals(prefs.getString("customerId", ""))){
			updateCartCount(0);
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	long lastBackPressTime = 0;
	
	@Override
	public void onBackPressed() 
	{
		// Example: lastBackPressTime starts at 0, so the first press always shows the toast; say
		// it records 10000. A press at 11500 is 1500 ms later, which is not over 2000, so the
		// activity goes back. A press at 12500 instead shows the toast again and resets the time.
		if (System.currentTimeMillis() - lastBackPressTime > 2000)
		{
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			attachedListener = (ActivityCallback) fragment;
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
	}
	
	@Override
	public void goShopping() 
	{
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			addFragment(homeFragment);
			showFragment(homeFragment);
		} else {
			showFragment(homeFragment);
		}
		radioButton1.setChecked(true);
		System.out.println("由Fragment中传送来的消息");
	}

	private final int requestCodeFirst = 10;
	private final int requestCodeSecond = 11;
	
	SharedPreferences prefs;
	
	TextView dotView;
	
	private LoadingDialog loadingDialog;
	private void refreshCartQty()
	{
		// Only asks the server when a customerId is stored. The reply goes to
		// CartQtyResponseHandler along with this activity.
		if (!"".equals(prefs.getString("customerId", ""))) {
			RequestParams param = new RequestParams();
			final String ts = System.currentTimeMillis() + "";
			param.put("token", AesEncryptor.encrypt("", ts));
			param.put("customerId", prefs.getString("customerId", ""));
			
			ApiClient.get(this.buildApiUrl("product/cartproductqty"), 
					param,
					new CartQtyResponseHandler(Main_FA.this));
		}
	}
	
	private void checkVersion() {
		RequestParams param = new RequestParams();
		final String ts = System.currentTimeMillis() + "";
		param.put("token", AesEncryptor.encrypt("", ts));
		
		ApiClient.get(this.buildApiUrl("android/version"), 
				param,
				new UpdateCheckResponseHandler(Main_FA.this));
	}
	
	private String buildApiUrl(final String path)
	{
		String partialUrl = path;
		// When the preference read here is non-empty, the path is prefixed with it plus
		// "/index.php/customapi/". Otherwise the bare path, e.g. "android/version", is returned
		// unchanged.
		if (!"".equals(prefs.getString("", "")))
		{
			partialUrl = prefs.getString("", "") + "/index.php/customapi/" + path;
		}
		return partialUrl;
	}
	
	final int getVersionCode() {
		// Returns the app's versionCode, or 0 when the package lookup throws.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	@Override
	public void showLoading() 
	{
		// One dialog is reused until hideLoading dismisses it and clears the reference, so the
		// next call creates a fresh one.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	@Override
	public void hideLoading() 
	{
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void updateCartCount(int qty) 
	{
		// Any positive qty is shown on the badge, e.g. 3 shows "3". Zero or a negative value hides
		// the badge.
		if(qty > 0){
			dotView.setText(qty + "" );
			dotView.setVisibility(View.VISIBLE);
		}else{
			dotView.setVisibility(View.GONE);
		}
	}
}
