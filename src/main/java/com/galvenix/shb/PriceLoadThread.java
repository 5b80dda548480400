/*
 * Asks the activity's handler to show the progress dialog (message 0) from a background thread,
 * then posts the URL load onto the WebView's own thread, where WebView calls must run.
 */
package com.galvenix.shb;

import android.webkit.WebView;

/**
 * 换价App页面使用的网页加载线程对象
 *
 */
class PriceLoadThread extends Thread {
	/**
	 * Activity whose handler shows the dialog; also the source of the page loads.
	 */
	final SHB_PriceWebActivity activity;
	// 处理中使用的变量
	private final String url;
	private final WebView webView;



	PriceLoadThread(SHB_PriceWebActivity activity,WebView webView, String url) {
		this.activity = activity;
		this.webView = webView;
		this.url = url;

	}

	@Override
	public void run() {
		// 显示对话框
		this.activity.handler.sendEmptyMessage(0);
		// 执行内容读取
		webView.post(new Runnable() { public void run() { webView.loadUrl(url); } });
	}

}
