/*
 * Shows the recharge success screen from its layout, hiding the left button and the title and
 * showing the success image. Tapping the image hands off to SuccessOrderListener, and tapping the
 * success button hands off to SuccessPacketListener. The back key finishes the screen. The base
 * class's getIntentData, initView and initData hooks are left empty, and views are looked up
 * directly in onCreate.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;

/**
 * 充值成功
 */
public class RechargeSuccess extends BaseActivity {

	private Button successButton;
	private Button leftButton;
	private TextView titleView;
	private ImageView successImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edj_rechargesuccess);
		// findViews must run before the visibility and listener calls below, which read the fields
		// it fills.
		findViews();
	
		leftButton.setVisibility(View.INVISIBLE);
		titleView.setVisibility(View.INVISIBLE);
		successImage.setVisibility(View.VISIBLE);
		
		
		successImage.setOnClickListener(new SuccessOrderListener(this));

		successButton.setOnClickListener(new SuccessPacketListener(this));

	}

	private void findViews() {
		successButton = (Button) findViewById(R.id.butt_success);
		leftButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);
		successImage = (ImageView)findViewById(R.id.iv_resuccess);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the screen simply finishes; any other key goes to the default
		// handling.
		if (keyCode == event.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void getIntentData() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}
}
