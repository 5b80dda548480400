/*
 * Reports that a page has finished loading: when progress reaches 100 it sends message 1, which
 * WebActivityHandler handles by hiding the progress dialog.
 */
package com.galvenix.shb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivityChromeClient extends WebChromeClient {
	final SHB_WebActivity activity;
	
	WebActivityChromeClient(SHB_WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}

}
