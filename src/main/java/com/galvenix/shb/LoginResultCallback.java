/*
 * Processes the member-center login reply. If ret is "success" and a map is present, it stores the
 * parsed member as the app's userInfo, saves five values under the shb_user_data preferences, and
 * posts 21 to the activity's handler. A null body or a network failure posts 22 instead. Each
 * outcome is logged before the base callback runs.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONObject;

import com.galvenix.api.model.MemberParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;

class LoginResultCallback extends HttpCallback {

	final NewMemberCenterActivity	activity;

	LoginResultCallback(NewMemberCenterActivity activity) {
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
	public void onSuccess(String result) {
		try {
			if (result != null) {
				JSONObject json = new JSONObject(result);
				String ret = json.optString("ret");
				MemberParser memberParser = new MemberParser();
				if ("success".equals(ret)) {
					json = json.optJSONObject("map");
					if (json != null) {
						this.activity.app.userInfo = memberParser.parse((JSONObject) json);
						// Phone and password are read from the activity's fields, so those fields
						// must hold the submitted values when the reply arrives. Id, rank and name
						// come from the newly parsed userInfo and are turned into strings by
						// concatenating with "".
						PrefsUtil.putString("shb_user_data", "shb_user_name", this.activity.phone);
						PrefsUtil.putString("shb_user_data", "shb_user_passwd", this.activity.password);
						PrefsUtil.putString("shb_user_data", "shb_user_id", this.activity.app.userInfo.getUserId() + "");
						PrefsUtil.putString("shb_user_data", "shb_user_rank", this.activity.app.userInfo.getRank() + "");
						PrefsUtil.putString("shb_user_data", "shb_user_mname", this.activity.app.userInfo.getName() + "");
						Message msg = this.activity.handler.obtainMessage();
						((Message) msg).what = 21;
						this.activity.handler.sendMessage((Message) msg);
					}
				}
			} else {
				Message msg = this.activity.handler.obtainMessage();
				msg.what = 22;
				this.activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Message msg = this.activity.handler.obtainMessage();
		msg.what = 22;
		this.activity.handler.sendMessage(msg);
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}

}
