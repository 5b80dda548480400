/*
 * Handles the registration request, with a loading dialog spanning the call, and uses the reply's
 * "ret" to pick a code for the register activity's handler. "success" sends 3, "nullph" 5,
 * "existph" 6 and "errorcd" 7. An empty or unrecognised "ret" sends nothing.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

class RegisterCallback extends HttpCallback{

	final SHB_New_RegisterActivity activity;
	
	RegisterCallback(SHB_New_RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		LoadingDialog.show(activity, "正在注册中.......");
		DebugLog.log("开始");
		super.onStart();
	}
	
	@Override
	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(activity);
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {

		try {
			// A malformed reply is caught below and printed, sending no code while the success log
			// still runs.
			String state = new JSONObject(result).optString("ret");
			if(!CommonUtil.isEmpty(state)){
				if ("success".equals(state)) { // 注册成功
					Message msg = activity.handler.obtainMessage();
					msg.what = 3;
					activity.handler.sendMessage(msg);
				} else if ("nullph".equals(state)) { // 手机号不存在 
					Message msg = activity.handler.obtainMessage();
					msg.what = 5;
					activity.handler.sendMessage(msg);
				} else if ("existph".equals(state)) { // 用户已经存在
					Message msg = activity.handler.obtainMessage();
					msg.what = 6;
					activity.handler.sendMessage(msg);
				} else if ("errorcd".equals(state)) { // 验证失败
					Message msg = activity.handler.obtainMessage();
					msg.what = 7;
					activity.handler.sendMessage(msg);
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable e, String msg) {
	
		// Network failures are only logged, so the handler receives no code from this path.
		DebugLog.log("失败：" + msg);
		super.onFailure(e, msg);
	}
}
