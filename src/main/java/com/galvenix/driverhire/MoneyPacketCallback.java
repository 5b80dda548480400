/*
 * Handles the pay-list (consume record) reply for the money packet screen and forwards it to the
 * activity's handler. A non-empty parsed list goes out as message 1 and advances payPage. An empty
 * body or an "error" status goes out as message 2. payLoadable is set to true both on a success
 * status and on failure.
 */
package com.galvenix.driverhire;

import android.os.Message;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.api.model.ConsumeRecordListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

/**
 * 钱包callback
 */
class MoneyPacketCallback extends HttpCallback {
	final Edj_MoneyPacketActivity activity;

	MoneyPacketCallback(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	};

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	};

	// 成功
	@Override
	public void onSuccess(String paramString) {
		try {
			if (!CommonUtil.isEmpty(paramString)) {
				JSONObject localJSONObject = new JSONObject(paramString);
				String ret = localJSONObject.optString("ret");
				List list;
				if ("success".equals(ret)) {
					list = ConsumeRecordListParser.parseList(paramString);
					// payLoadable is set before the list is checked, so a success with an empty
					// page also sets it.
					activity.payLoadable = true;
					if (list != null && list.size() > 0) {
						// payPage is incremented before the message is sent, so MoneyPacketHandler
						// sees the new value when it decides whether to clear the list. An empty
						// list leaves payPage unchanged and sends nothing.
						activity.payPage++;
						Message message = activity.handler.obtainMessage();
						message.what = 1;
						message.obj = list;
						activity.handler.sendMessage(message);
					}
				} else if ("error".equals(ret)) {
					Message message = activity.handler.obtainMessage();
					message.what = 2;
					activity.handler.sendMessage(message);
				}
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			// Malformed JSON is only printed, so no message is sent and payLoadable is not set.
			e.printStackTrace();
		}
		DebugLog.log("成功：" + paramString);
		super.onSuccess(paramString);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		DebugLog.log("失败：" + paramString);
		activity.payLoadable = true;
		super.onFailure(paramThrowable, paramString);
	}
}
