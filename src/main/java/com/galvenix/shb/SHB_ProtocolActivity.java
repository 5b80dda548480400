/*
 * Shows the user agreement screen: it sets the layout and title and gives the back button a
 * ProtocolCloseListener bound to this activity.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.driverhire.R;

/**
 * 用户使用协议
 */
public class SHB_ProtocolActivity extends BaseUpdateActivity {
	private Button leftButton;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_protocol);
		leftButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("用户使用协议");
		// Closing is left to the listener, which receives this activity.
		leftButton.setOnClickListener(new ProtocolCloseListener(this));	
	}
	@Override
	protected void initView() {
		
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void getIntentData() {
		
	}
}
