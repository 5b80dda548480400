/*
 * Sets up the password-change layout by looking up the phone, code and new-password fields and
 * three buttons, and attaching listeners to the send-code and submit buttons; timeButton gets no
 * listener here.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

public class NewModifyPwdActivity extends BaseActivity {
	
	private EditText phoneEdit, codeEdit, newPwdEdit;
	private Button sendCodeButton, submitButton, timeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Adds nothing beyond the base class; the views and listeners are set up only in initView.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_new_modify_pwd);
		phoneEdit = (EditText) findViewById(R.id.ed_number);
		codeEdit = (EditText) findViewById(R.id.et_code);
		newPwdEdit = (EditText) findViewById(R.id.ed_new_pwd);
		sendCodeButton = (Button) findViewById(R.id.bt_send_code);
		submitButton = (Button) findViewById(R.id.bt_submit);
		timeButton = (Button) findViewById(R.id.bt_time);
		
		sendCodeButton.setOnClickListener(new ModifyPwdEmptyClickListener(this));
		submitButton.setOnClickListener(new ModifyPwdNoopClickListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void getIntentData() {
		
	}

}
