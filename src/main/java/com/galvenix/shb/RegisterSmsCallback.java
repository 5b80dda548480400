/*
 * Reports the result of the registration SMS code request to the register activity's handler. A
 * "ret" of success sends 1, while "failed" or an empty reply sends 2. Other values send nothing,
 * and the remaining hooks only log.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

class RegisterSmsCallback extends HttpCallback{

	final SHB_New_RegisterActivity activity;
	
	RegisterSmsCallback(SHB_New_RegisterActivity activity){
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
	public void onSuccess(String result) {

		// Malformed JSON is caught and printed without sending a code, unlike an empty reply,
		// which sends 2.
		try {
			if(!CommonUtil.isEmpty(result)){
				String state = new JSONObject(result).optString("ret");
				if ("success".equals(state)) { // 发送成功
					Message msg = activity.handler.obtainMessage();
					msg.what = 1;
					activity.handler.sendMessage(msg);
				} else if ("failed".equals(state)) { // 发送失败
					Message msg = activity.handler.obtainMessage();
					msg.what = 2;
					activity.handler.sendMessage(msg);
				}
			}else{ // 发送失败
				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable e, String msg) {
	
		// A network failure is only logged, so the handler hears nothing.
		DebugLog.log("失败：" + msg);
		super.onFailure(e, msg);
	}

}
