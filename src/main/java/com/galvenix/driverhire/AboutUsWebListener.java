package com.galvenix.driverhire;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * 关于我们：用浏览器打开界面上显示的官网地址。
 */
public class AboutUsWebListener implements View.OnClickListener {
	final Activity activity;

	public AboutUsWebListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = ((TextView) v).getText().toString().trim();
		if (!url.startsWith("http"))
			url = "http://" + url;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
