/*
 * Phone-and-password login screen that also logs in automatically from saved credentials. Both the
 * login button and onResume funnel into login, which encrypts a phone/pass map and hands it to
 * ServerApi with loginCallback. enterAfterLogin marks the app logged in and forwards the original
 * intent to the screen named in its goActivity extra. The register and find-password buttons open
 * their screens and finish this one.
 */
package com.galvenix.driverhire;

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
import com.galvenix.shb.NewInviteActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

public class Edj_LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText usernameEdit; // 用户名框
	private EditText passwordEdit; // 密码框
	private Button loginButton; // 登陆按钮
	private Button registerButton; // 注册按钮
	private Button findPwdButton; // 忘记密码按钮
	private Button leftButton;
	private TextView titleView;

	/**
	 * Filled from the input fields on a manual login, or from saved preferences in onResume.
	 */
	String username;  // 用户名
	String password; // 密码

	HttpCallback loginCallback = new LoginCallback(this); // 登录结果回调
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dj_login);

		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		loginButton = (Button) findViewById(R.id.bt_login);
		registerButton = (Button) findViewById(R.id.bt_register);
		findPwdButton = (Button) findViewById(R.id.bt_findpwd);
		leftButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);

	}

	@Override
	protected void initData() {
		titleView.setText("登录");
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	@Override
	protected void getIntentData() {
	}

	/**
	 * 登录成功后处理此处为口令登录时跳转页面处理
	 */
	public void enterAfterLogin() {
		Intent intent1 = getIntent();
		Bundle b = intent1.getExtras();
		// Stays empty when the intent has no extras, since b.getString then throws and the catch
		// keeps the default, sending the user to PersonnelListActivity.
		String goActivity = "";
		app.loggedIn=true;

		try {
			goActivity = b.getString("goActivity", "");// 获取参数

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The original intent is reused with only its target class changed, so its extras go along
		// to the next screen; the named targets get a slide transition, the fallback does not.
		if (goActivity.equals("OneKeyOrder")) {
			intent1.setClass(getApplicationContext(), OneKeyOrder.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("Edj_CurrentOrderActivity")) {
			intent1.setClass(getApplicationContext(), Edj_CurrentOrderActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("Edj_MyOrderActivity")) {
			intent1.setClass(getApplicationContext(), Edj_MyOrderActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("RechargeActivity")) {//充值
			intent1.setClass(getApplicationContext(), RechargeActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("Edj_MoneyPacketActivity")) {//钱包信息
			intent1.setClass(getApplicationContext(), Edj_MoneyPacketActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("Edj_InviteFriendActivity")) {//邀请好友
			intent1.setClass(getApplicationContext(), Edj_InviteFriendActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else if (goActivity.equals("NewInviteActivity")) {//邀请首页
			intent1.setClass(getApplicationContext(), NewInviteActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else {
			intent1.setClass(getApplicationContext(), PersonnelListActivity.class);
			startActivity(intent1);
		}
		
		// Stored after routing, whichever screen was chosen.
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "yes");
	}

	/**
	 * 登录。发起网络请求，结果由loginCallback处理。
	 */
	private void login(String username, String password) {
		// A TreeMap keeps the keys in sorted order before CommonUtil.encryptParams processes them.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", username);
		params.put("pass", password);

		ServerApi.login(this, CommonUtil.encryptParams(params), loginCallback);
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_register: // 注册
			startActivity(new Intent(Edj_LoginActivity.this,Edj_RegisterActivity.class));
			finish();
			break;
		case R.id.bt_login: // 登录

			username = usernameEdit.getText().toString(); // 获取输入的用户名
			password = passwordEdit.getText().toString(); // 获取输入的密码
			// Both fields must be non-empty, then the user name must pass the phone-number check;
			// only then is the request sent.
			if (username != null && !username.equals("") && password != null && !password.equals("")) {  //非空验证
				if (CommonUtil.isPhoneNumber(username)) {
					// Resets the app-wide refreshInterval to 0 before a manual login.
					EdjApp.getInstance().refreshInterval = 0;
					login(username, password); //登录
					CommonUtil.hideSoftInput(this, Edj_LoginActivity.this);  //隐藏键盘
				} else{
					Toast.makeText(Edj_LoginActivity.this, "手机号码格式错误",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(Edj_LoginActivity.this, "用户名或密码不能为空",
						Toast.LENGTH_LONG).show(); // 提示用户名或密码不能为空
			}
			break;
		case R.id.bt_findpwd: // 修改密码
			startActivity(new Intent(getApplicationContext(),
					Edj_UpdatePwdActivity.class));
			finish();
			break;
		case R.id.butt_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出或回到前台
	 */
	@Override
	protected void onResume() {

		// Runs on every resume: when both a saved name and password exist, fills the name field
		// and logs in again with them.
		if (!CommonUtil.isEmpty(PrefsUtil.getString2("shb_user_data",
				"shb_user_passwd"))
				&& !CommonUtil.isEmpty(PrefsUtil.getString2(
						"shb_user_data",
						"shb_user_name"))) {
			usernameEdit.setText(PrefsUtil.getString2("shb_user_data",
					"shb_user_name"));
			username = PrefsUtil.getString2("shb_user_data",
					"shb_user_name");
			password = PrefsUtil.getString2("shb_user_data",
					"shb_user_passwd");
			autoLogin(1);
		}
		super.onResume();
	}

	/**
	 * 自动登录
	 */
	private void autoLogin(int iFlag) {
		// Reads the saved credentials from preferences again rather than using the fields set in
		// onResume.
		String name = PrefsUtil.getString2("shb_user_data",
				"shb_user_name");
		String pass = PrefsUtil.getString2("shb_user_data",
				"shb_user_passwd");
		if (CommonUtil.isDebug) {
			System.out.println("name" + name);
		}
		// Nothing is sent when either saved value is empty.
		if (CommonUtil.isEmpty(name) || CommonUtil.isEmpty(pass)) {
			//保存信息为空，无需自动登录
		} else {
			login(name, pass);
		}
	}

}
