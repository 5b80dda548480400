/*
 * Tracks the avatar upload request and shows a loading dialog while it runs. If the response's ret
 * field is "success", it stores the returned content as the user's photo path and posts message 41
 * to the owner's handler. Any other ret value, or a network failure, posts 42. The handler then
 * shows the matching toast, and on 41 it also reloads the avatar image.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends HttpCallback{

	final NewMemberCenterActivity owner;

	AvatarUploadCallback(NewMemberCenterActivity newMemberCenterActivity) {
		this.owner = newMemberCenterActivity;
	}


	@Override
		public void onStart() {
			LoadingDialog.show(owner, "提交中...");
			DebugLog.log("开始");
			super.onStart();
		}


	@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(owner);
			super.onFinish();
		}


	@Override
		public void onSuccess(String t) {
			LoadingDialog.dismiss(owner);
			try {
				CommonUtil.LogUtil.logInfo(t);
				// Malformed JSON is only printed and posts no message, so the dialog closes
				// without any toast.
				JSONObject memberObj = new JSONObject(t);
				String rst = memberObj.optString("ret");
				if ("success".equals(rst)) {
					Message msg = owner.handler.obtainMessage();
					msg.what = 41;
					String content = memberObj.optString("content");
					// The photo path is stored in the shared user info before the handler is
					// notified.
					owner.app.userInfo.setPhotoPath(content);
					owner.handler.sendMessage(msg);
				}else {
					Message msg = owner.handler.obtainMessage();
					msg.what = 42;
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
			Message msg = owner.handler.obtainMessage();
			msg.what = 42;
			owner.handler.sendMessage(msg);
			DebugLog.log("失败："+strMsg);
			super.onFailure(t, strMsg);
		}
}
