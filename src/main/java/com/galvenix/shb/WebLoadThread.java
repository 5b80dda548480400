/*
 * Starts a page load: it first tells the handler to show the progress dialog, then loads the url.
 */
package com.galvenix.shb;

import android.webkit.WebView;

class WebLoadThread extends Thread {
	final SHB_WebActivity activity;
	private final WebView view;
	private final String url;

	WebLoadThread(SHB_WebActivity activity, WebView webView, String targetUrl) {
		this.activity = activity;
		view = webView;
		url = targetUrl;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
		// loadUrl is posted to the view so that it runs on the UI thread, as WebView requires.
		view.post(new Runnable() { public void run() { view.loadUrl(url); } });
	}
}
