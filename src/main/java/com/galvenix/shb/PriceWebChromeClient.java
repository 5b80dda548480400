/*
 * Watches WebView load progress; when it reaches 100 it sends message 1 so the handler hides the
 * dialog shown when loading began.
 */
package com.galvenix.shb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 换价App页面使用的网页过程管理对象
 *
 */
class PriceWebChromeClient extends WebChromeClient {
	final SHB_PriceWebActivity activity;
	PriceWebChromeClient(SHB_PriceWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 完成时去除对话框
		if (newProgress == 100) {
			this.activity.handler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}
}
