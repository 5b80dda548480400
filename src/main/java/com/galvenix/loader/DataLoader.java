package com.galvenix.loader;

import android.app.Activity;

import com.galvenix.activity.BaseActivity;

/**
 * 数据加载：用保存的账号重新登录，取回用户数据。
 */
public class DataLoader {
	public static void load(Activity activity, boolean force) {
		if (force && activity instanceof BaseActivity) {
			((BaseActivity) activity).getLoginInfo();
		}
	}
}
