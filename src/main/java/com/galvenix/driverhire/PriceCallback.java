/*
 * Receives the reply to the price request. A non-null reply is parsed into DrivingCharges and
 * posted as what 10, with the charges as obj, to the price screen's handler. Start, finish and
 * failure are only logged.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.api.DrivingCharges;
import com.galvenix.net.http.RequestCallback;
import com.galvenix.calllog.DebugLog;

import org.json.JSONObject;

class PriceCallback extends RequestCallback {
	final Edj_PriceActivity activity;

        PriceCallback(Edj_PriceActivity activity) {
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
	public void onSuccess(String response) {
		// A null reply sends no message, and the views keep what they showed before.
		if (response != null) {
			try {
				DrivingCharges charges = DrivingCharges
						.fromJson(new JSONObject(response));
				// A new Message is used here instead of obtainMessage; delivery to the handler is
				// the same.
				Message message = new Message();
				message.what = 10;
				message.obj = charges;
				this.activity.handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable throwable, String errorMessage) {
		DebugLog.log("失败：" + errorMessage);
		super.onFailure(throwable, errorMessage);
	}
}
