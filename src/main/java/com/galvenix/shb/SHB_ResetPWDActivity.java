/*
 * Second step of password recovery: it takes the phone number and code from intent extras and lets
 * the user enter a new password twice. On commit, validateInput checks both entries. If all checks
 * pass, a 15 s timeout runnable is armed and a change-password request is sent with type "2"; the
 * reply goes to ResetPwdCallback. Back returns to SHB_FindPWDActivity.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;

/**
 * 找回密码-输入新密码
 */
public class SHB_ResetPWDActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private Button backButton;
	private Button commitButton;
	private EditText newPwdEdit;
	private EditText repeatPwdEdit;
	private String phone;
	private String code;
	private boolean newPwdValid;
	private boolean repeatPwdValid;
	private boolean pwdsMatch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_resetpassword);
		// The handler and runnable are created before the click listener is attached, so a commit
		// tap can post to them.
		timeoutHandler = new Handler();
		timeoutRunnable = new ResetPwdTimeoutRunnable(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.shb_main_findpwd));
		backButton = (Button) findViewById(R.id.bt_back);
		commitButton = (Button) findViewById(R.id.bt_commit);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		repeatPwdEdit = (EditText) findViewById(R.id.et_new_repwd);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);		

		Intent intent = getIntent();

		// Extras are read once; if one is missing, null is passed on unchanged to the request.
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back://返回
			startActivity(new Intent(this, SHB_FindPWDActivity.class));
			finish();
			break;
		case R.id.bt_commit://提交
			validateInput();
			// Every failing path in validateInput sets one of these flags to false, so this passes
			// only when the latest call passed all its checks.
			if (newPwdValid & repeatPwdValid & pwdsMatch) {
				try {
					EdjApp.getInstance().refreshInterval = 0;
					String password = newPwdEdit.getText().toString();
					// Removing before posting keeps at most one pending timeout, so a repeated tap
					// restarts the 15000 ms window instead of stacking runnables.
					timeoutHandler.removeCallbacks(timeoutRunnable);
					timeoutHandler.postDelayed(timeoutRunnable, 15000);
					resetPassword(phone, password, code);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
	private void resetPassword(String phone, String password, String code) {
		RequestParams rp = new RequestParams();
		// The phone number is sent as uid with type "2", together with the code from the previous
		// step.
		rp.put("uid", phone); 
		rp.put("code", code);
		rp.put("pwd", password);
		rp.put("type", "2");
		MemberApi.changePassword(app.dataCache, rp, resetCallback);
		return;
	}

	HttpCallback resetCallback = new ResetPwdCallback(this);

	/**
	 * 检验新密码输入是否有效
	 */
	public void validateInput() {
		// Both entries are trimmed before checking, so surrounding spaces do not count as content.
		String password = newPwdEdit.getText().toString().trim();
		String confirmPassword = repeatPwdEdit.getText().toString().trim();
		// 判断新密码是否合法
		if (!"".equals(password) && password != null) {
			boolean isValid = CommonUtil.isValidPassword(password);
			if (!isValid) {
				newPwdValid = false;
				CommonUtil.showShortToast("密码长度为6-20字母或数字", getApplicationContext());
			} else {
				newPwdValid = true;
				// The confirmation is checked only after the new password passes.
				if (!"".equals(confirmPassword) && confirmPassword != null) {
					isValid = CommonUtil.isValidPassword(confirmPassword);
					if (!isValid) {
						repeatPwdValid = false;
						CommonUtil.showShortToast("密码长度为6-20字母或数字", getApplicationContext());
					} else {
						repeatPwdValid = true;						
						// Equality is tested only after both pass the format check; for example
						// "abc123" and "abc12x" both pass, so pwdsMatch is set to false.
						if (!password.equals(confirmPassword)) {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.checktwopass), Toast.LENGTH_SHORT).show();
							pwdsMatch = false;
						} else {
							pwdsMatch = true;
						}
					}
				} else {
					repeatPwdValid = false;
					CommonUtil.showShortToast("确认密码不能为空", getApplicationContext());
				}
			} 
		} else {
			newPwdValid = false;
			CommonUtil.showShortToast("请输入新密码", getApplicationContext());
		}
	}

	Handler timeoutHandler;
	Runnable timeoutRunnable;
	/**
	 * Built when the object is constructed and handed this activity.
	 */
	Handler handler = new ResetPwdHandler(this);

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
