package com.galvenix.net.http;

/**
 * 请求回调，与 HttpCallback 相同。
 */
public class RequestCallback extends HttpCallback {
}
