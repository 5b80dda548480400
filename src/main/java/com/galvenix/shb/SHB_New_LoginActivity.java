/*
 * Login screen that signs in with a phone number and password, either typed or loaded from the
 * shb_user_data preferences. onResume fills the phone field and calls autoLogin when a stored name
 * and password both exist; login puts the two fields in a TreeMap, encrypts them with
 * CommonUtil.encryptParams and sends them through ServerApi.login to LoginCallback. jumpToTarget
 * marks the app as logged in and forwards the incoming intent, extras included, to the screen
 * named by its goActivity extra. Click handling lives in listener classes that each receive this
 * activity.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;

import java.util.TreeMap;

/**
 * 登录
 * 
 */
public class SHB_New_LoginActivity extends BaseActivity {

	private TextView titleView;
	private Button backButton;
	/**
	 * Taken from the com.activity.akip.action extra and left at 0 when the extra or the intent is
	 * missing; onKeyDown reads it.
	 */
	private int launchAction;
	String savedName;
	String savedPassword;
	private Button loginButton;
	private Button registerButton;
	private TextView findPwdView;
	Handler handler;
	EditText phoneEdit, passwordEdit;

	HttpCallback callback;

	public SHB_New_LoginActivity() {
		// The handler and callback are built before onCreate, each holding this activity.
		handler = new NewLoginHandler(this);
		callback = new LoginCallback(this);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_new_login);
		Intent intent = getIntent();
		if (intent != null) {
			launchAction = intent.getIntExtra("com.activity.akip.action", 0);
		}
		String userId = PrefsUtil.getString2("shb_user_data", "shb_user_id");

		CommonUtil.isEmpty(userId);
		initViews();

	}

	@Override
	protected void onResume() {

		if (!CommonUtil.isEmpty(PrefsUtil.getString2("shb_user_data", "shb_user_passwd"))
				&& !CommonUtil.isEmpty(PrefsUtil.getString2("shb_user_data", "shb_user_name"))) {
			phoneEdit.setText(PrefsUtil.getString2("shb_user_data", "shb_user_name"));

			savedName = PrefsUtil.getString2("shb_user_data", "shb_user_name");
			savedPassword = PrefsUtil.getString2("shb_user_data", "shb_user_passwd");
			// This runs on every resume, so coming back to the screen with stored credentials
			// sends a fresh login request; autoLogin does not read its argument.
			autoLogin(1);
		}

		super.onResume();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.butt_left);
		phoneEdit = (EditText) findViewById(R.id.et_login_userNum);
		passwordEdit = (EditText) findViewById(R.id.et_register_pwd);

		loginButton = (Button) findViewById(R.id.bt_login);
		registerButton = (Button) findViewById(R.id.bt_register);
		findPwdView = (TextView) findViewById(R.id.tv_findpwd);
		findPwdView.setOnClickListener(new LoginForgotPwdListener(this));
		titleView.setText("会员登录");

		phoneEdit.requestFocus();

		backButton.setText(getResources().getString(R.string.back));
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new LoginHomeListener(this));

		registerButton.setOnClickListener(new LoginRegisterListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 用户登录
	 */
	final void login(String phone, String pwd) {
		// TreeMap orders its keys, so pass comes before phone in what encryptParams receives.
		TreeMap<String, String> m = new TreeMap<String, String>();
		m.put("phone", phone);
		m.put("pass", pwd);
		ServerApi.login(this, CommonUtil.encryptParams(m), callback);
	}

	/**
	 * 跳转到目标页面
	 */
	public void jumpToTarget() {
		Intent i = getIntent();
		Bundle b = i.getExtras();

		String goActivity = "";
		app.loggedIn = true;
		try {
			// When the intent has no extras, b is null and this throws; the catch leaves
			// goActivity as the empty string, which falls through to NewMemberCenterActivity.
			goActivity = b.getString("goActivity");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (goActivity == null) {
			goActivity = "";
		}

		// TestShare and SHB_UserInfo start nothing; any name not listed below, the empty string
		// included, opens NewMemberCenterActivity.
		if (goActivity.equals("TestShare")) {
			// 不跳转
		} else if (goActivity.equals("SHB_UserInfo")) {
			// 不跳转
		} else if (goActivity.equals("NewOnlineBookingActivity")) {
			// Reusing the incoming intent with a new target class carries all its extras,
			// goActivity included, to the next screen.
			i.setClass(getApplicationContext(), NewOnlineBookingActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("SHB_SignInActivity")) {
			i.setClass(getApplicationContext(), SHB_SignInActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("NewInviteActivity")) {
			i.setClass(getApplicationContext(), NewInviteActivity.class);
			startActivity(i);
		} else if (goActivity.equals("MyOrderActivity")) {
			i.setClass(getApplicationContext(), MyOrderActivity.class);
			startActivity(i);
		} else if (goActivity.equals("QuickOrderActivity")) {
			i.setClass(getApplicationContext(), QuickOrderActivity.class);
			startActivity(i);
		} else {

			i.setClass(getApplicationContext(), NewMemberCenterActivity.class);
			startActivity(i);

		}

		// The flag is written after routing in every branch, including those that start nothing.
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "yes");

	}

	/**
	 * 自动登陆
	 */
	private void autoLogin(int origin) {
		String name = PrefsUtil.getString2("shb_user_data", "shb_user_name");
		String pass = PrefsUtil.getString2("shb_user_data", "shb_user_passwd");

		if (CommonUtil.isDebug)
			System.out.println("name" + name);
		// Both stored values must be non-empty; otherwise no request is sent.
		if (!(CommonUtil.isEmpty(name) || CommonUtil.isEmpty(pass))) {
			login(name, pass);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 0 means the launch extra was absent, so Back opens NewHomeActivity before closing;
			// any other value just closes.
			if (launchAction == 0) {
				startActivity(new Intent(SHB_New_LoginActivity.this, NewHomeActivity.class));
				finish();
			} else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
