package com.galvenix.helper;

import android.content.Context;

import com.galvenix.calllog.PrefsUtil;

/**
 * 自动登录开关：与注销时写的是同一个偏好项
 */
public class LoginHelper {

	public static void setAutoLogin(Context context, boolean autoLogin) {
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", autoLogin ? "yes" : "no");
	}
}
