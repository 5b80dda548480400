package com.galvenix.net.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络请求客户端：android-async-http 的 AsyncHttpClient，走 JVM 的 http.proxyHost/http.proxyPort 代理设置。
 */
public class HttpClient2 extends AsyncHttpClient {

	public HttpClient2() {
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
	}

	/** 把参数拼到地址后面 */
	public static String buildUrl(String url, RequestParams params) {
		return getUrlWithQueryString(true, url, params);
	}
}
