/*
 * About page. initView, not onCreate, sets the layout and shows CommonUtil.shRevision as the
 * version. It also attaches separate listeners to the phone, website, blog and back-button views,
 * so none of those views are set up until initView has run.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.AboutUsBlogListener;
import com.galvenix.driverhire.AboutUsCallListener;
import com.galvenix.driverhire.AboutUsWebListener;
import com.galvenix.driverhire.R;

public class NewAboutUsActivity extends BaseActivity {
	private TextView titleView;
	private Button leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the superclass runs here; the layout is set up in initView.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setContentView(R.layout.shb_new_aboutus);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("关于我们");
		final TextView versionView = (TextView) findViewById(R.id.shversion);
		final TextView callView = (TextView) findViewById(R.id.shcall);
		final TextView webView = (TextView) findViewById(R.id.shweb);
		final TextView blogView = (TextView) findViewById(R.id.shblog);
		versionView.setText(CommonUtil.shRevision);
		// The call listener receives its own view, whereas the web and blog listeners get only the
		// activity.
		callView.setOnClickListener(new AboutUsCallListener(this, callView));
		webView.setOnClickListener(new AboutUsWebListener(this));
		blogView.setOnClickListener(new AboutUsBlogListener(this));
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new AboutUsCloseListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
	}
}
