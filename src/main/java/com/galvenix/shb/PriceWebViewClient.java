/*
 * Sends each link the WebView would follow through the activity's threaded loader, so every
 * navigation shows the dialog.
 */
package com.galvenix.shb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 换价App页面使用的网页内容管理对象
 *
 */
class PriceWebViewClient extends WebViewClient {
final SHB_PriceWebActivity activity;
	
	PriceWebViewClient(SHB_PriceWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在拦截线程中加载页面
		this.activity.loadPageInThread(view, url);
		// True tells the WebView not to load it itself.
		return true;
	}
	
}
