/*
 * Shows one web page in a WebView. It loads the URL from the "url" intent extra and puts the
 * "title" extra in the header. onCreate turns on JavaScript, geolocation and DOM storage, attaches
 * ProgressChromeClient for progress and location prompts, and exposes InJavaScriptLocalObj to page
 * scripts so they can open native product, category, activity and video screens. The back key
 * steps through the WebView's history before it leaves the activity. onDestroy detaches and
 * destroys the WebView and then clears session cookies.
 */
package com.galbenor.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbenor.R;

public class H5Activity extends BaseActivity {

	private WebView webView;
    private ProgressBar progressBar;
    
    private String url;
    
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_layout);
        initHeader();
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of using the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the @JavascriptInterface methods of the inner class through the
        // global name jsObj, e.g. jsObj.videocallback(url).
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "jsObj");
        webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new H5WebViewClient(H5Activity.this));
		webView.setDownloadListener(new H5DownloadListener(H5Activity.this));
		
        // Nothing is loaded when the extra is absent. The field keeps the URL for the activity's
        // lifetime.
        if ((url = getIntent().getStringExtra("url")) != null) {
			webView.loadUrl(url);
		}
    }
    
	private void initHeader(){
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new H5BackListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
		tvTitle.setText(getIntent().getStringExtra("title"));
		ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
		ivRight.setOnClickListener(new H5ShareListener(this));
	}
    /* 点击弹回上一页 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		// Back first pops the WebView's own history, so a page reached through a link returns to
		// the page before it. Only when there is no history does the key go to the default
		// handling. Returning true marks the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			this.webView.goBack();
			isBack = true;
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (webView != null) {
			((LinearLayout) findViewById(R.id.webparent)).removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}

		// 清除Session Cookie
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager cm = CookieManager.getInstance();
		cm.removeSessionCookie();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	class ProgressChromeClient extends WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Progress runs from 0 to 100. At 100 the bar is hidden, and any lower value makes it
			// visible again and sets its level, so a new navigation shows the bar again.
			if (newProgress == 100){
				progressBar.setVisibility(View.GONE);
			}else{
				if (progressBar.getVisibility() == View.GONE){
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			// The page gets the location only when the user allows it.
			new AlertDialog.Builder(H5Activity.this)
					.setMessage(origin + " 请求获取您的位置")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The arguments are (origin, allow, retain). Passing false for retain
							// means the choice is not remembered, so the same origin is asked
							// again on later requests.
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setCancelable(false)
					.show();
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	}
	/**
	 * JavaScript脚本API
	 */
	public class InJavaScriptLocalObj {

		@JavascriptInterface
		public void showSource(String html) {
			// Only prints the HTML the page passes in to standard output.
			System.out.println("====>html=" + html);
		}

		@JavascriptInterface
		public void marketingProductcallback(final String productId) 
		{
			// Each callback builds an explicit intent, puts the value from the page under a fixed
			// extra key (here product_id) and starts the target screen on top of this one.
			Intent intent = new Intent(H5Activity.this, ProductActivity.class);
			intent.putExtra("product_id", productId);
			H5Activity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void marketingCategorycallback(final String categoryId) 
		{
			Intent intent = new Intent(H5Activity.this, ProductClassifyActivity.class);
			intent.putExtra("category_id", categoryId);
			H5Activity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void marketingActivitycallback(final String activityName) 
		{
			Intent intent = new Intent(H5Activity.this, Activities1Activity.class);
			intent.putExtra("activity_name", activityName);
			H5Activity.this.startActivity(intent);
		}
		@JavascriptInterface
		public void videocallback(final String url) 
		{
			// Uses openActivityWithExtra and passes the page's URL under the key "url" to
			// VideoViewActivity.
			openActivityWithExtra(VideoViewActivity.class, "url", url);
		}
	}
}
