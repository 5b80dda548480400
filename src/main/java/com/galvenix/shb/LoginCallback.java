/*
 * Drives a login request, with a loading dialog covering the call, and turns the reply into
 * message codes on the login activity's handler. On "success" with a "map" object, the parsed
 * member becomes the app's userInfo. The typed name and password and the member fields are then
 * saved under "shb_user_data" before code 1 is sent. "inexistencePhone" sends 4, "errorPassWord"
 * sends 5, and a null reply or a network failure sends 2.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONObject;

import com.galvenix.api.model.MemberParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.dialog.LoadingDialog;

class LoginCallback extends HttpCallback{
	final SHB_New_LoginActivity activity;
	LoginCallback(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		DebugLog.log("开始");
		LoadingDialog.show(activity, "正在登录中.......");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(activity);
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {
		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				String state = jsonObj.optString("ret");
				MemberParser parser = new MemberParser();
				// A success without "map", or an unrecognised "ret", sends no code at all.
				if ("success".equals(state)) {
					JSONObject jso = jsonObj.optJSONObject("map");
					if (jso != null) {
						// userInfo must be assigned before the saves below, which read from it.
						activity.app.userInfo = parser.parse(jso);
						PrefsUtil.putString("shb_user_data",
								"shb_user_name", activity.savedName);
						PrefsUtil.putString("shb_user_data",
								"shb_user_passwd", activity.savedPassword);
						PrefsUtil.putString("shb_user_data",
								"shb_user_id", activity.app.userInfo.getUserId()+"");
						PrefsUtil.putString("shb_user_data",
								"shb_user_rank", activity.app.userInfo.getRank()+"");
						PrefsUtil.putString("shb_user_data",
								"shb_user_mname", activity.app.userInfo.getName()+"");
						Message msg = activity.handler.obtainMessage();
						msg.what = 1;
						activity.handler.sendMessage(msg);
					}
				} else if ("inexistencePhone".equals(state)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 4;
					activity.handler.sendMessage(msg);
				} else if ("errorPassWord".equals(state)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 5;
					activity.handler.sendMessage(msg);
				}
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable e, String msg) {
		Message message = activity.handler.obtainMessage();
		message.what = 2;
		activity.handler.sendMessage(message);
		DebugLog.log("失败：" + msg);
		super.onFailure(e, msg);
	}
}
