/*
 * Handles the login response. A loading dialog shows from start to finish. A "success" reply fills
 * the app's userInfo from its map object, saves user id, rank and name to the shb_user_data
 * preferences, and broadcasts a user-info update. A null response or any other ret changes
 * nothing.
 */
package com.galvenix.activity;

import android.content.Intent;

import com.galvenix.api.model.MemberParser;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONObject;

class LoginCallback extends HttpCallback {

	final BaseActivity activity;

	LoginCallback(BaseActivity activity) {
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
	public void onSuccess(String response) {
		if (response != null) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String ret = jsonObject.optString("ret");
				MemberParser parser = new MemberParser();

				if ("success".equals(ret)) {
					JSONObject mapJson = jsonObject.optJSONObject("map");
					if (mapJson != null) {
						activity.app.userInfo = parser.parse(mapJson);
						// Each value is stored as a string by appending "", so a null name would
						// be saved as "null".
						PrefsUtil.putString("shb_user_data", "shb_user_id",
								activity.app.userInfo.getUserId() + "");
						PrefsUtil.putString("shb_user_data", "shb_user_rank",
								activity.app.userInfo.getRank() + "");
						PrefsUtil.putString("shb_user_data", "shb_user_mname",
								activity.app.userInfo.getName() + "");
					}
					// The broadcast goes out on every "success" reply, even when map is missing
					// and userInfo was not replaced.
					Intent intent = new Intent("com.edj.updata.user.info");
					activity.app.sendBroadcast(intent);
				} else if ("inexistencePhone".equals(ret)) {
					// 手机号不存在
				} else if ("errorPassWord".equals(ret)) {
					// 密码错误
				}
			} catch (Exception e) {
				// Any parse or storage error is only printed; the reply is still logged and passed
				// to the superclass.
				e.printStackTrace();
			}
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}

}
