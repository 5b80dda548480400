/*
 * Relays the result of the booking screen's verification code request to BookingHandler. A ret of
 * "success" posts 1, and "failed" or an empty body posts 2.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends HttpCallback{
	
	final NewOnlineBookingActivity owner;

	SendCodeCallback(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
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
		public void onSuccess(String t) {
			try {
				if (!CommonUtil.isEmpty(t)) {
					JSONObject bookingDataObj = new JSONObject(t);
					String rst = bookingDataObj.optString("ret");
					if ("success".equals(rst)) {
						Message msg = owner.handler.obtainMessage();
					msg.what = 1;
					owner.handler.sendMessage(msg);
					}else if ("failed".equals(rst)) {
						Message msg = owner.handler.obtainMessage();
						msg.what = 2;
						owner.handler.sendMessage(msg);
					}
				}else
				{
					Message msg = owner.handler.obtainMessage();
					msg.what = 2;
					owner.handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}


	@Override
		public void onFailure(Throwable t, String strMsg) {
			// Network failures are only printed, with no message to the handler.
			System.out.println("失败");
			super.onFailure(t, strMsg);
		}
}
