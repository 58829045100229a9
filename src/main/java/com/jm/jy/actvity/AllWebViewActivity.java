/*
 * Fills the screen with a bare WebView and loads the URL passed in the "url_key" extra. The
 * default WebViewClient makes link taps load inside this view instead of going to another app.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 网页界面: loads "url_key" */
public class AllWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url_key"));
	}
}
