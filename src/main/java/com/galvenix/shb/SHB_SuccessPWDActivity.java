/*
 * Confirms a password change. onCreate inflates the success layout and gives the login button and
 * the back button to listener objects built with this activity; the three BaseActivity hooks are
 * left empty.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

public class SHB_SuccessPWDActivity extends BaseActivity {
	private Button registerButton;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_passwordsucess);
		
		registerButton = (Button) findViewById(R.id.bt_login);
		backButton = (Button) findViewById(R.id.butt_left);
		
		registerButton.setOnClickListener(new SuccessCloseClickListener(this));
		backButton.setOnClickListener(new ResetPwdClickListener(this));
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
