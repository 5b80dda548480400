/*
 * Handles the HTTP reply for the price page by parsing the body as JSON. When ret is "success" and
 * content is not empty, content is handed to the activity's threaded loader as the next URL for
 * its WebView. Malformed JSON is only printed, and the success log and base-class call still run.
 */
package com.galvenix.shb;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求返回
 *
 */
class PriceWebCallback extends HttpCallback {
	final SHB_PriceWebActivity activity;
	PriceWebCallback(SHB_PriceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	}

	@Override
	public void onSuccess(String arg0) {
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			String ret =  jsonObject.optString("ret");
			String content = jsonObject.optString("content");
			
			// Any other ret, or empty content, leaves the WebView as it is and tells the user
			// nothing.
			if ("success".equals(ret) && !CommonUtil.isEmpty(content)) {
				DebugLog.log(content);
				activity.loadPageInThread(activity.webView, content);
			}  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		DebugLog.log("成功：" + arg0);
		super.onSuccess(arg0);
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		DebugLog.log("失败：" + arg1);
		super.onFailure(arg0, arg1);
	}

}
