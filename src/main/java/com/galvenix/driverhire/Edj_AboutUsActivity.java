/*
 * Shows the about screen. initView looks up the title, version, phone, web, blog and back views.
 * initData then sets the title and version text and gives each of the four clickable views its own
 * listener, built with this activity.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;

public class Edj_AboutUsActivity extends BaseActivity {
	private TextView titleText;
	private TextView versionText;
	TextView callText;
	private TextView webText;
	private TextView blogText;
	private Button backButton;

	@Override
	protected void onCreate(Bundle anInstanceState) {
		super.onCreate(anInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_about_us);
		titleText = (TextView) findViewById(R.id.title);
		versionText = (TextView) findViewById(R.id.shversion);
		callText = (TextView) findViewById(R.id.shcall);
		webText = (TextView) findViewById(R.id.shweb);
		blogText = (TextView) findViewById(R.id.shblog);
		backButton = (Button) findViewById(R.id.butt_left);

	}

	@Override
	protected void initData() {
		// initData dereferences the fields found in initView, so initView must run first.
		versionText.setText(CommonUtil.djRevision);
		titleText.setText("关于我们");
		callText.setOnClickListener(new AboutUsCallListener(Edj_AboutUsActivity.this));
		webText.setOnClickListener(new AboutUsWebListener(Edj_AboutUsActivity.this));
		blogText.setOnClickListener(new AboutUsBlogListener(Edj_AboutUsActivity.this));
		backButton.setOnClickListener(new AboutBackListener(Edj_AboutUsActivity.this));
	}

	@Override
	protected void getIntentData() {
		
	}

}
