/*
 * Hosts the three tab fragments in show_layout. Each fragment is created and added on its first
 * tab tap. Switching tabs hides every created fragment and shows the chosen one. The customerId in
 * the prefs_cache file decides whether the cart count is fetched at start and whether the badge is
 * cleared on resume. onCreate also calls the android/version endpoint. The back key must be
 * pressed twice within two seconds to leave.
 */
package com.brimelix.mytaobao.home;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenor.R;
import com.galbenor.ui.view.LoadingDialog;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.galbenor.home.CartFragment;
import com.galbenor.home.HomeFragment;
import com.galbenor.home.UserFragment;
import com.lanrivo.callback.ActivityCallback;
import com.lanrivo.util.DisplayUtils;

import com.loopj.android.http.RequestParams;
import org.apache.http.Header;

/**
 * Tab host for the home, cart and mine fragments. Fragments reach the cart badge and the loading
 * dialog through ActivityCallback.
 */
public class Main_FA extends FragmentActivity implements OnClickListener,
		ActivityCallback {

	private HomeFragment homeFragment;
	private CartFragment cartFragment;
	private UserFragment mineFragment;
	private RadioButton firstTabButton;
	private RadioButton secondTabButton;
	private RadioButton thirdTabButton;
	private ActivityCallback fragmentListener;
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds. Starting at 0 makes
	 * the first press always show the toast.
	 */
	private long lastBackPressTime = 0;
	private final int cartRequestCode = 10;
	private final int registerRequestCode = 11;
	private SharedPreferences prefs;
	private LoadingDialog loadingDialog;
	private RelativeLayout secondTabLayout;
	TextView badgeView; // 购物车图标上的角标

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fa);
		// prefs must exist before loadCartCount and checkVersion, both of which read it through
		// buildApiUrl.
		initPrefs();
		initTabs();
		loadCartCount();
		checkVersion();
	}

	private void initPrefs() {
		prefs = getSharedPreferences("prefs_cache", MODE_PRIVATE);
	}

	private void initTabs() {

		// On a new instance the field is null, so home is added and shown. No fragment state is
		// restored, because onSaveInstanceState skips super.
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			addFragment(homeFragment);
			showFragment(homeFragment);
		} else {
			showFragment(homeFragment);
		}

		badgeView = (TextView) findViewById(R.id.tv_dot);
		firstTabButton = (RadioButton) findViewById(R.id.radio1);
		secondTabButton = (RadioButton) findViewById(R.id.radio2);
		thirdTabButton = (RadioButton) findViewById(R.id.radio3);

		setTabIcons(firstTabButton, secondTabButton, thirdTabButton);

		secondTabLayout = (RelativeLayout) findViewById(R.id.rl_radio2);

		firstTabButton.setOnClickListener(this);

		secondTabLayout.setOnClickListener(this);

		thirdTabButton.setOnClickListener(this);
	}

	/**
	 * 给RadioButton设置图标
	 * 
	 * @param radioButtons
	 *            要设置图标的RadioButton
	 */
	private void setTabIcons(RadioButton... radioButtons) {
		for (int i = 0; i < radioButtons.length; i++) {
			Drawable[] drawables = radioButtons[i].getCompoundDrawables();
			// Index 1 is the top drawable. It is sized to a 25dp square and set back alone, which
			// drops the left, right and bottom drawables. Each button must have a top drawable.
			drawables[1].setBounds(0, 0, DisplayUtils.dipToPx(Main_FA.this, 25),
					DisplayUtils.dipToPx(Main_FA.this, 25));
			radioButtons[i].setCompoundDrawables(null, drawables[1], null, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio1:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				addFragment(homeFragment);
				showFragment(homeFragment);
			} else if (homeFragment.isHidden()) {
				showFragment(homeFragment);
			}
			// Home data reloads on every tap of this tab, even when home is already showing.
			homeFragment.loadHomeData();
			break;
		case R.id.rl_radio2:
			// The click arrives on the surrounding layout rather than the radio button, so the
			// button is checked by hand.
			secondTabButton.setChecked(true);
			if (cartFragment == null) {
				cartFragment = new CartFragment();
				// A newly constructed fragment is not hidden, so this branch always adds and shows
				// it.
				if (!cartFragment.isHidden()) {
					addFragment(cartFragment);
					showFragment(cartFragment);
					// The cart gets the current customer id each time it becomes visible, but not
					// when its tab is tapped while it is already visible.
					cartFragment.updateCustomer(prefs.getString("customerId",""));
				}
			} else if (cartFragment.isHidden()) {
				showFragment(cartFragment);
				cartFragment.updateCustomer(prefs.getString("customerId",""));
			}
			break;
		case R.id.radio3:
			if (mineFragment == null) {
				mineFragment = new UserFragment();
				if (!mineFragment.isHidden()) {
					addFragment(mineFragment);
					showFragment(mineFragment);
					mineFragment.setDotText(prefs.getString("customerId",""));
				}
			} else if (mineFragment.isHidden()) {
				showFragment(mineFragment);
				mineFragment.setDotText(prefs.getString("customerId",""));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Uses commit, while showFragment uses commitAllowingStateLoss. The transactions run in the
	 * order they were committed, so the add happens before the show.
	 */
	public void addFragment(Fragment fragment) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.show_layout, fragment);
		transaction.commit();
	}

	public void showFragment(Fragment fragment) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Every fragment created so far is hidden first, so only the target stays visible.
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (cartFragment != null) {
			transaction.hide(cartFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Because super is not called, the fragment manager saves nothing. A recreated activity
	 * therefore starts with no fragments and builds home again in initTabs.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用super，不保存状态
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When no customer is stored, each resume clears the badge. With a stored customer the
		// badge keeps whatever count was last set.
		if ("".equals(prefs.getString("customerId",""))) {
			updateCartCount(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Example: with the last toast at 10000 ms, a press at 11500 ms (1500 ms apart) exits. A
		// press at 12500 ms instead shows the toast again and becomes the new reference.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// The field keeps only a fragment that implements ActivityCallback. For others the
			// cast fails and is ignored.
			fragmentListener = (ActivityCallback) fragment;
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Lets a fragment send the user back to home. Unlike a tab tap, it does not reload home data.
	 */
	@Override
	public void goShopping() {
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			addFragment(homeFragment);
			showFragment(homeFragment);
		} else {
			showFragment(homeFragment);
		}
		firstTabButton.setChecked(true);
		System.out.println("由Fragment中传送来的消息");
	}

	/**
	 * 获取购物车中商品数量
	 */
	private void loadCartCount() {
		// The count is only fetched when a customer id is stored. Otherwise onResume hides the
		// badge.
		if (!"".equals(prefs.getString("customerId",""))) {
			RequestParams params = new RequestParams();
			params.put("token",
					AesEncryptor.encrypt("<TOKEN_KEY>",
							"" + System.currentTimeMillis()));
			params.put("customerId", prefs.getString("customerId",""));
			ApiClient.get(buildApiUrl("product/cartproductqty"),
					params, new AsyncHttpResp(this) {

						@Override
						public void success(Object result, Header[] headers,
								int statusCode) {
							super.success(result, headers, statusCode);
							int count = 0;
							try {
								// A non-numeric response leaves count at 0, which hides the badge.
								count = Integer.parseInt(result.toString());
							} catch (Exception e) {
							}
							updateCartCount(count);
						}

					});
		}
	}

	private void checkVersion() {
		RequestParams params = new RequestParams();
		params.put("token",
				AesEncryptor.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		ApiClient.get(buildApiUrl("android/version"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
					}

				});
	}

	private String buildApiUrl(String path) {
		// If the string stored under the empty key is non-empty, it is used as a base: base B and
		// path customs/list give B/index.php/customapi/customs/list. Otherwise the bare path is
		// returned.
		return !"".equals(prefs.getString("", "")) ? prefs.getString("", "") + "/index.php/customapi/" + path : path;
	}

	/**
	 * Returns 0 when the package lookup fails.
	 */
	final int getVersionCode() {
		int version = 0;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void showLoading() {
		// One dialog is created lazily and reused until hideLoading drops it. The back key cancels
		// it, but a touch outside does not.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog
					.create(Main_FA.this);
		}
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showLoading build a fresh dialog.
			loadingDialog = null;
		}
	}

	@Override
	public void updateCartCount(int cartqty) {
		// For example, 3 shows "3", while 0 or a negative count hides the badge.
		if (cartqty > 0) {
			badgeView.setText("" + cartqty);
			badgeView.setVisibility(View.VISIBLE);
		}else {
			badgeView.setVisibility(View.GONE);
		}
	}
}
