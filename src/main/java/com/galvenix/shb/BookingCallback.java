/*
 * Handles the response to a booking submission, with a loading dialog covering the request. A ret
 * of "success" posts message 3 to the owner's BookingHandler, and "errorcd" posts 4.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class BookingCallback extends HttpCallback{
	
	final NewOnlineBookingActivity owner;

	BookingCallback(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}


	@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(owner, "正在提交......");
			super.onStart();
		}


	@Override
		public void onFinish() {
			LoadingDialog.dismiss(owner);
			DebugLog.log("完成");
			super.onFinish();
		}


	@Override
		public void onSuccess(String t) {
			try {
				// An empty body, any other ret value or unparseable JSON posts nothing, so the
				// user only sees the dialog close.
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
			// A network failure is only logged, and the booking screen gets no message for it.
			DebugLog.log("失败："+strMsg);
			super.onFailure(t, strMsg);
		}
}
