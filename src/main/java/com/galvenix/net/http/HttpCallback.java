package com.galvenix.net.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 请求回调：android-async-http 的 AsyncHttpResponseHandler（onStart、onSuccess(String)、onFailure(Throwable, String)、onFinish）。
 */
public class HttpCallback extends AsyncHttpResponseHandler {
}
