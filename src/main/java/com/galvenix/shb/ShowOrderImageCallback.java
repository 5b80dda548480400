/*
 * Handles the reply to an image upload on the show-order screen. The body is parsed as JSON, and
 * message 8 goes to the activity's imageHandler when code is "1", otherwise message 9.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求返回
 */
class ShowOrderImageCallback extends HttpCallback {

	
	final SHB_ShowOrderActivity activity;
	 ShowOrderImageCallback(SHB_ShowOrderActivity activity) {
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
			DebugLog.log("postImgs..........."+arg0);
			JSONObject jsonObject = new JSONObject(arg0);
			String status = jsonObject.optString("code");
			// This reply is judged by "code", not "ret"; any value other than "1", including a
			// missing code, counts as a failure.
			if(status!=null && "1".equals(status)){
				Message message = this.activity.imageHandler.obtainMessage();
				message.what = 8;
				this.activity.imageHandler.sendMessage(message);
			}else{
				Message message = this.activity.imageHandler.obtainMessage();
				message.what = 9;
				this.activity.imageHandler.sendMessage(message);
			}
		} catch (JSONException e) {
			// Malformed JSON sends neither message; only the stack trace is printed.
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
