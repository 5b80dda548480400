/*
 * Handles the reply to saving a show order, sending every result to the activity's imageHandler.
 * For ret "success" it sends message 6 with the returned id in a Bundle under "orderid". For
 * "failed" it sends 7, and for "exist" it sends 11.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Message;

import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShowOrderSaveCallback extends HttpCallback {
	final SHB_ShowOrderActivity activity;
	 ShowOrderSaveCallback(SHB_ShowOrderActivity activity) {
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
			String status = jsonObject.optString("ret");
			// optInt gives 0 when id is missing or not numeric, so a success without an id still
			// sends orderid 0.
			int orderid = jsonObject.optInt("id");
			// Any other ret value sends no message.
			if ("success".equals(status)) {
				Message message = this.activity.imageHandler.obtainMessage();
				message.what = 6;
				Bundle data = new Bundle();
				data.putInt("orderid", orderid);
				message.setData(data);
				this.activity.imageHandler.sendMessage(message);
			} else if ("failed".equals(status)) {
				Message message = this.activity.imageHandler.obtainMessage();
				message.what = 7;
				this.activity.imageHandler.sendMessage(message);
			}else if("exist".equals(status)){
				Message message = this.activity.imageHandler.obtainMessage();
				message.what = 11;
				this.activity.imageHandler.sendMessage(message);
			}
		} catch (JSONException e) {
			// Malformed JSON sends no message; the log and base call below still run.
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
