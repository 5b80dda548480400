/*
 * Relays the result of the nickname update to the member center handler. A ret of "success" posts
 * 11, any other ret posts 12, and a network failure also posts 12.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

//用户信息修改回调
class MemberCenterCallback extends HttpCallback{

	final NewMemberCenterActivity owner;

	MemberCenterCallback(NewMemberCenterActivity newMemberCenterActivity) {
		this.owner = newMemberCenterActivity;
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

			// An empty body posts nothing, and malformed JSON is printed without a message, so in
			// both cases the user gets no toast.
			if (!CommonUtil.isEmpty(t)) {
				JSONObject memberObj = new JSONObject(t);
				String rst = memberObj.optString("ret");
				// On message 11 the handler copies the activity's nickname field into the user
				// info, so that field must already hold the new value.
				if ("success".equals(rst)) {
					Message msg = owner.handler.obtainMessage();
					msg.what = 11;
					owner.handler.sendMessage(msg);
				}else {
					Message msg = owner.handler.obtainMessage();
					msg.what = 12;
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
		DebugLog.log("失败："+strMsg);
		Message msg = owner.handler.obtainMessage();
		msg.what = 12;
		owner.handler.sendMessage(msg);
		super.onFailure(t, strMsg);
	}
}
