/*
 * Loads the URL from the starting intent's "url" extra into a WebView.
 */
package com.solrarix.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrarix.client.ui.util.ResourceUtil;

/**
 * A link from a chat message (extra "url"), opened in the page itself.
 */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", "v5_activity_web_view"));
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(this, "id", "id_web_view"));
		// A plain WebViewClient keeps navigation to further links inside this WebView instead of
		// handing it to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
