/*
 * Drives the UI of the order submission request. A loading dialog appears when the request starts
 * and is dismissed when it finishes. A successful reply's JSON ret field becomes a message for the
 * order screen's handler: what 1 for success and what 2 for failed. Transport failures are only
 * logged.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.net.http.RequestCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback extends RequestCallback {
	final OneKeyOrder order;

    OrderSubmitCallback(OneKeyOrder order) {
		this.order = order;
	}

	public void onStart() {
		DebugLog.log("开始");
		LoadingDialog.show(this.order, "正在提交......");
		super.onStart();
	}

	public void onFinish() {
		LoadingDialog.dismiss(this.order);
		DebugLog.log("完成");
		super.onFinish();
	}

	public void onSuccess(String response) {
		try {
			// An empty body sends nothing. Any ret other than success or failed is dropped the
			// same way.
			if (!CommonUtil.isEmpty(response)) {
				String ret = new JSONObject(response).optString("ret");
				if ("success".equals(ret)) {
					Message message = OrderSubmitCallback.this.order.handler.obtainMessage();
					message.what = 1;
					OrderSubmitCallback.this.order.handler.sendMessage(message);
				} else if ("failed".equals(ret)) {
					Message message = OrderSubmitCallback.this.order.handler.obtainMessage();
					message.what = 2;
					OrderSubmitCallback.this.order.handler.sendMessage(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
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
