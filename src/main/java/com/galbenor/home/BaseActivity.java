/*
 * Common base for the app's screens. It locks portrait orientation, fetches the shared preferences
 * from MyApplication, and reports resume and pause to MobclickAgent analytics. Subclasses use its
 * helpers for a single reusable loading dialog and toast, prompt dialogs, starting activities,
 * login checks on a stored customerId, and building API URLs. prefs is set in onCreate, so a
 * subclass must call super.onCreate before reading it.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.galbenor.R;
import com.galbenor.ui.view.LoadingDialog;
import com.galbenor.ui.view.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * 其他所有Activity的基类
 * 
 */
public class BaseActivity extends Activity {
	private Toast toast;
	private LoadingDialog loadingDialog;
	/**
	 * Null until onCreate runs, so the login checks and URL builders cannot be used before then.
	 */
	protected SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The cast requires the application object to be a MyApplication.
		prefs = ((MyApplication)getApplicationContext()).getPrefs();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 显示加载指示器
	 */
	protected void showLoading() {
		// The dialog is created lazily and dropped in hideLoading, so every show that follows a
		// hide builds a new dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		// The back key can cancel the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏加载指示器
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading start from a fresh dialog.
			loadingDialog = null;
		}
	}

	/**
	 * 显示消息提示
	 * 
	 * @param message
	 *            所要显示的消息
	 */
	public void showToast(String message) {
		// A single toast is reused, so a new message replaces the text of the one on screen.
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public void showConfirmDialog(String message, String position, String negative, DialogInterface.OnClickListener listener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage(message);
		builder.setPositiveButton(position, listener);
		builder.setNegativeButton(negative, null);
		// Unlike showAlertDialog, this dialog cannot be dismissed with the back key, so the user
		// must press a button; the negative button only closes it.
		builder.setCancelable(false);
		builder.create().show();
	}

	protected void showAlertDialog(String message, int position, int negative, DialogInterface.OnClickListener listener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage(message);
		builder.setPositiveButton(position, listener);
		builder.setNegativeButton(negative, null);
		builder.create().show();
	}

	protected void showAlert(String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.confirm, null);
		builder.create().show();
	}

	/**
	 * 跳转到另一个Activity
	 * 
	 * @param activity
	 *            所要跳转的目标Activity
	 */
	protected void openActivity(Class<?> activity) {
		Intent intent = new Intent();
		intent.setClass(this, activity);
		startActivity(intent);
	}

	/**
	 * 跳转到另一个Activity，并传入一个参数
	 * 
	 * @param activity
	 *            所要跳转的目标Activity
	 * @param key
	 *            参数名
	 * @param value
	 *            参数值
	 */
	protected void openActivityWithExtra(Class<?> activity, String key, String value) {
		Intent intent = new Intent();
		intent.setClass(this, activity);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	/**
	 * 检查是否登陆，未登陆到登陆页
	 */
	protected boolean checkLogin() {
		// Returns true when no customerId is stored, after starting LoginActivity; the caller
		// still has to stop its own flow.
		boolean bl = false;
		String customerId = (String) prefs.getString("customerId", null);
		if (customerId == null) {
			bl = true;
			Intent it = new Intent(this, LoginActivity.class);
			startActivity(it);
		} 
		return bl;
	}
	/**
	 * 是否未登陆
	 */
	protected boolean isNotLoggedIn() {
		// Only a missing customerId counts as logged out; a stored empty string does not.
		String customerId = (String) prefs.getString("customerId", null);
		if (customerId == null) {
			return true;
		}
		return false;
	}
	
	/**
	 * 手机设备号
	 */
	protected String getPhoneDeviceId() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId requires the phone-state permission.
		return tm.getDeviceId();
	}

	/**
	 * 获取App版本号
	 */
	protected String getVersionName() {
		String version = "";
		try {
			// If the package lookup fails, the empty string is returned.
			version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	protected String buildApiUrl(String url) {
		// When the stored base preference is non-empty, the result is base +
		// "/index.php/customapi/" + url; otherwise url is returned alone. Example: base B and url
		// "customer/cart" give B/index.php/customapi/customer/cart.
		return (!"".equals(prefs.getString("", "")) ? prefs.getString("", "")+"/index.php/customapi/"+url : url);
	}

	/**
	 * Computes exactly the same URL as buildApiUrl.
	 */
	protected String buildCustomApiUrl(String url) {
		return (!"".equals(prefs.getString("", "")) ? prefs.getString("", "")+"/index.php/customapi/"+url : url);
	}	
}
