/*
 * Shows the usage agreement and, on a first visit, a row with agree and disagree choices. Agreeing
 * stores a "first" flag in preferences, opens PersonnelListActivity and closes this screen.
 * Disagreeing or pressing back only closes it. initData needs the views that initView binds, and
 * onClick works only through the listeners that initData attaches.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.PrefsUtil;

/**
 * 类说明:9代驾使用协议
 */
public class Edj_UseAgreementActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dj_use_agreement);
		backButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);
		yesView = (ImageView) findViewById(R.id.iv_use_yes);
		noView = (ImageView) findViewById(R.id.iv_use_no);
		selectLayout = (RelativeLayout) findViewById(R.id.rl_select);

	}

	@Override
	protected void initData() {
		titleView.setText("9代驾使用协议");
		// The row is shown only when the stored "first" value compares equal to the empty string;
		// any other result hides it, so the agreement text appears without the choices.
		if (PrefsUtil.getString2("Edj_InitActivity", "first") == "") {//第一次进入显示同意／不同意
			selectLayout.setVisibility(View.VISIBLE);
		}else{
			selectLayout.setVisibility(View.GONE);//第N次进入隐藏同意／不同意
		}
		backButton.setOnClickListener(this);
		yesView.setOnClickListener(this);//同意
		noView.setOnClickListener(this);//不同意
		

	}

	@Override
	protected void getIntentData() {

	}

	private ImageView yesView,noView;
	private Button backButton;
	private TextView titleView;
	private RelativeLayout selectLayout;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:// 返回键
			Edj_UseAgreementActivity.this.finish();
			break;
		case R.id.iv_use_yes:// 同意
			// Storing "yes" here is what sends later visits down the branch in initData that hides
			// the row.
			PrefsUtil.putString("Edj_InitActivity", "first", "yes");
			startActivity(new Intent(Edj_UseAgreementActivity.this, PersonnelListActivity.class));
			Edj_UseAgreementActivity.this.finish();
			break;
		case R.id.iv_use_no:// 不同意
			Edj_UseAgreementActivity.this.finish();
			break;

		default:
			break;
		}
		
	}

}
