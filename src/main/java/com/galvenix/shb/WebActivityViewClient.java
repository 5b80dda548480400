/*
 * Keeps link navigation inside the app: every URL request goes to the activity's loadUrl and is
 * reported as handled by returning true.
 */
package com.galvenix.shb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
	final SHB_WebActivity activity;
	
	WebActivityViewClient(SHB_WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			final String url) {
		activity.loadUrl(view, url);

		return true;
	}
}
