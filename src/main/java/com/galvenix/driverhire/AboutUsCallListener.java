package com.galvenix.driverhire;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * 关于我们：拨打界面上显示的客服电话。
 */
public class AboutUsCallListener implements View.OnClickListener {
	final Activity activity;
	private final TextView numberView;

	public AboutUsCallListener(Activity activity) {
		this(activity, null);
	}

	public AboutUsCallListener(Activity activity, TextView numberView) {
		this.activity = activity;
		this.numberView = numberView;
	}

	@Override
	public void onClick(View v) {
		TextView view = numberView != null ? numberView : (TextView) v;
		String number = view.getText().toString().replaceAll("[^0-9]", "");
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
