/*
 * Menu screen whose rows each open another screen, plus a version row and a back button. initView
 * makes the activity itself the click listener of all six views, and onClick dispatches on the
 * view id.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.update.UpdateManager;

/**
 * 更多
 *
 */
public class Edj_MoreActivity extends BaseActivity implements OnClickListener{

	private TextView titleText,versionText;
	private Button backButton;
	private RelativeLayout feedbackLayout, useLayout, aboutLayout, noticeLayout, versionLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_more);
		titleText = (TextView)findViewById(R.id.title);
		versionText = (TextView)findViewById(R.id.tv_version);
		backButton = (Button)findViewById(R.id.butt_left);
		feedbackLayout = (RelativeLayout)findViewById(R.id.rl_feedback);
		useLayout = (RelativeLayout)findViewById(R.id.rl_use);
		aboutLayout = (RelativeLayout)findViewById(R.id.rl_about);
		noticeLayout = (RelativeLayout)findViewById(R.id.rl_usenotice);
		versionLayout = (RelativeLayout)findViewById(R.id.rl_version);
		backButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		useLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("更多");
		// With a djRevision of 2.1 the text reads V2.1.
		versionText.setText("V"+CommonUtil.djRevision);
	}

	@Override
	protected void getIntentData() {
	}

	/**
	 * The feedback, guide, about and agreement rows start new activities on top of this one. The
	 * version row calls UpdateManager.checkVersion with false instead of opening a screen, and the
	 * back button finishes. Ids that match no case do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_feedback:
				Intent i = new Intent(this, Edj_FeedbackActivity.class);
				startActivity(i);
				break;
			case R.id.rl_use:
				Intent i2 = new Intent(this, Edj_GuideActivity.class);
				startActivity(i2);
				break;
			case R.id.rl_version:
				UpdateManager.checkVersion(this, false);
				break;
			case R.id.rl_about:
				Intent i4 = new Intent(this, Edj_AboutUsActivity.class);
				startActivity(i4);
				break;
			case R.id.rl_usenotice:
				Intent i5 = new Intent(this, Edj_UseAgreementActivity.class);
				startActivity(i5);
				break;
			case R.id.butt_left:
				finish();
				break;
			default:
				break;
		}
	}

}
