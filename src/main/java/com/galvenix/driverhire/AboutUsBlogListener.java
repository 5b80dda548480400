package com.galvenix.driverhire;

import android.app.Activity;

/**
 * 关于我们：用浏览器打开界面上显示的微博地址，与网址的打开方式相同。
 */
public class AboutUsBlogListener extends AboutUsWebListener {

	public AboutUsBlogListener(Activity activity) {
		super(activity);
	}
}
