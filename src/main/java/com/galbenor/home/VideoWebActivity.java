/*
 * Hosts a web page with JavaScript in a WebView and moves HTML5 full-screen video out of it. When
 * the chrome client is asked to show a custom view, that view goes into videoContainer, the
 * WebView is hidden, and the screen is forced to landscape and full screen with a back button
 * shown. The back button, the Back key while in landscape, and onHideCustomView each return to the
 * portrait WebView and tell the stored callback the view was hidden. onResume and onPause are
 * passed on to the WebView.
 */
package com.galbenor.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galbenor.R;

public class VideoWebActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private Button backButton;
	private FrameLayout videoContainer;

	private WebChromeClient.CustomViewCallback customViewCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_esw_video);
		initViews();
		setupWebView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		backButton = (Button) findViewById(R.id.back_btn);
		videoContainer = (FrameLayout) findViewById(R.id.video);
		// Setting any WebViewClient keeps followed links loading inside this WebView instead of
		// handing them to a browser.
		webView.setWebViewClient(new PageClient());
		backButton.setOnClickListener(this);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "NewApi" })
	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new ChromeClient());
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// 载入网址未缩放
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.loadUrl("http://ww2.store.example/guarantee/?device_type=2");
	}

	// 进入全屏模式
	private void enterFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// 退出全屏模式
	private void exitFullscreen() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Only the full-screen bit is cleared; every other window flag is kept.
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Landscape is requested only while a custom video view is shown, so Back in that
			// state closes the video through the back button path instead of navigating.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				onClick(backButton);
				return true;
			}
			// Otherwise Back first walks the WebView history and finishes only when none is left;
			// every branch returns true.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else
				finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// The callback is kept after this call.
			if (this.customViewCallback != null) {
				this.customViewCallback.onCustomViewHidden();
			}

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			exitFullscreen();

			webView.setVisibility(View.VISIBLE);
			videoContainer.setVisibility(View.GONE);
			videoContainer.removeAllViews();
			break;

		default:
			break;
		}
	}

	private class ChromeClient extends WebChromeClient {

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			// The callback is kept so the back button and Back key can close the video later.
			VideoWebActivity.this.customViewCallback = callback;

			webView.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);

			videoContainer.setVisibility(View.VISIBLE);
			videoContainer.addView(view);
			// Orientation is requested before full screen, the reverse of the exit paths, which
			// drop back to portrait and then leave full screen.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			enterFullscreen();
		}

		@Override
		public void onHideCustomView() {
			if (VideoWebActivity.this.customViewCallback != null) {
				VideoWebActivity.this.customViewCallback.onCustomViewHidden();
			}

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			exitFullscreen();

			webView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			videoContainer.removeAllViews();

		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	class PageClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
