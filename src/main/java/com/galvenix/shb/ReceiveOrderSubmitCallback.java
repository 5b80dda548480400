/*
 * Handles the receive-order submission, with a loading dialog spanning the request. A ret of
 * "success" posts 3 so the handler confirms and closes the screen, and "errorcd" posts 4 for a
 * wrong verification code.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveOrderSubmitCallback extends HttpCallback{

	final NewReceivOrderActivity owner;

	ReceiveOrderSubmitCallback(NewReceivOrderActivity newReceivOrderActivity) {
		this.owner = newReceivOrderActivity;
	}


	@Override
		public void onStart() {
			DebugLog.log("开始");
			//提示对话框
			LoadingDialog.show(owner, "正在提交......");
			super.onStart();
		}


	@Override
		public void onFinish() {
			//关闭提示对话框
			LoadingDialog.dismiss(owner);
			DebugLog.log("完成");
			super.onFinish();
		}


	@Override
		public void onSuccess(String t) {
			try {
				// Empty bodies, other ret values and unparseable JSON post nothing, and the dialog
				// still closes in onFinish.
				if (!CommonUtil.isEmpty(t)) {
					JSONObject bookingDataObj = new JSONObject(t);
					String rst = bookingDataObj.optString("ret");
					if ("success".equals(rst)) {
						Message msg = owner.handler.obtainMessage();
					msg.what = 3;
					owner.handler.sendMessage(msg);
					}else if ("errorcd".equals(rst)) {
						Message msg = owner.handler.obtainMessage();
						msg.what = 4;
						owner.handler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}


	@Override
		public void onFailure(Throwable t, String strMsg) {
			// A network failure only prints to standard output and sends no message to the
			// handler.
			System.out.println("提交失败");
			super.onFailure(t, strMsg);
		}
}
