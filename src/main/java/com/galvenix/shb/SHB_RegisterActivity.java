/*
 * Drives the member registration form. initView wires the fields and listener classes, checks the
 * agreement box by default, and makes part of the hint text clickable. validateInput checks the
 * phone number, then the password, then the confirmation. It stops at the first failure, shows a
 * toast and records the result in boolean fields. requestSmsCode and register send requests
 * through MemberApi, and their replies go to separate callbacks. The countdown timer and a timeout
 * runnable on a plain Handler are created for the listener classes to use.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;

/** 会员注册 */
public class SHB_RegisterActivity extends BaseActivity {


	private Button backButton;
	private Button loginButton;
	private TextView titleView;
	private TextView dealView;
	EditText phoneEdit;
	EditText passwordEdit;
	private EditText confirmEdit;
	EditText inviteCodeEdit;
	EditText codeEdit;
	Button sendCodeButton;
	private Button submitButton;
	private CheckBox agreeBox;
	/**
	 * Starts true to match the checkbox, which initView checks before attaching its listener.
	 */
	boolean agreed = true;
	TextView timeView;
	/**
	 * A 60000 ms total with a 1000 ms interval gives about sixty ticks.
	 */
	CountDownTimer countDownTimer = new RegisterCountDownTimer2(this, 60000L, 1000L);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, so hideRunnable and handler exist before any button listener can
		// post with them.
		handler = new Handler();
		hideRunnable = new RegisterTimeoutRunnable(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.shb_register);
		backButton = (Button) findViewById(R.id.butt_left);
		loginButton = (Button) findViewById(R.id.butt_right);
		titleView = (TextView) findViewById(R.id.title);
		dealView = (TextView) findViewById(R.id.deal);

		phoneEdit = (EditText) findViewById(R.id.phone);//手机号
		passwordEdit = (EditText) findViewById(R.id.login_mima);//密码
		confirmEdit = (EditText) findViewById(R.id.remima);//确认密码
		inviteCodeEdit = (EditText) findViewById(R.id.invite_code_edittext);//邀请码
		codeEdit = (EditText) findViewById(R.id.code);//验证码
		sendCodeButton = (Button) findViewById(R.id.send_code);//发送验证码
		submitButton = (Button) findViewById(R.id.submit);//提交
		agreeBox = (CheckBox) findViewById(R.id.isread);//阅读协议
		agreeBox.setChecked(true);
		agreeBox.setOnCheckedChangeListener(new RegisterAgreeCheckListener(this));
		timeView = (TextView) findViewById(R.id.time);
		String info = getResources().getString(R.string.shb_register_hintinfo);
		SpannableString ss = new SpannableString(info);
		// The span covers characters 8 up to but not including 27, which is 19 characters; setSpan
		// throws IndexOutOfBoundsException if the resource string is shorter than 27 characters.
		ss.setSpan(new RegisterAgreementClickListener(this), 8, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dealView.setText(ss);
		// LinkMovementMethod is what lets the TextView pass taps to the clickable span.
		dealView.setMovementMethod(LinkMovementMethod.getInstance());
		backButton.setText(getResources().getString(R.string.back));
		titleView.setText(getResources().getString(R.string.shb_register_title));
		backButton.setOnClickListener(new RegisterBackListener(this));
		loginButton.setVisibility(View.VISIBLE);
		loginButton.setText("登录");
		loginButton.setOnClickListener(new RegisterLoginListener(this));
		sendCodeButton.setOnClickListener(new RegisterSendCodeListener(this));

		submitButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	Handler timerHandler = new RegisterHandler2(this);
	
	/**
	 * Each validateInput call sets only the flags for the checks it reaches, but every failing
	 * path sets one flag to false.
	 */
	boolean phoneValid;
	boolean passwordValid;
	boolean confirmValid;
	boolean passwordsMatch;
	/**
	 * The locals in validateInput shadow these fields and do not assign them.
	 */
	String phoneNumber;
	String password;
	String confirmPassword;
	String inviteCode;
	/** 检验手机号和密码是否合法*/
	public void validateInput() {
		String phoneNumber = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmEdit.getText().toString();
		String inviteCode = codeEdit.getText().toString();
		String code = codeEdit.getText().toString();

		// 判断手机号码的合法性
		if (!"".equals(phoneNumber) && phoneNumber != null) {
			boolean isPhoneNumber = CommonUtil.isPhoneNumber(phoneNumber);
			if(!isPhoneNumber) {
				phoneValid = false;
				CommonUtil.showShortToast("手机号码格式错误!", this);
			}
			else {
				phoneValid = true;
			// 判断密码是否合法
			if (!"".equals(password) && password != null) {
				boolean isValid = CommonUtil.isValidPassword(password);
				if (!isValid) {
					passwordValid = false;
					CommonUtil.showShortToast("密码长度为6-20字母或数字", this);
				} else {
					passwordValid = true;					
					if (!"".equals(confirmPassword) && confirmPassword != null) {
						isValid = CommonUtil.isValidPassword(confirmPassword);
						if (!isValid) {
							confirmValid = false;
							CommonUtil.showShortToast("密码长度为6-20字母或数字", this);
						} else {
							confirmValid = true;
							// Equality is checked only after both values pass the format check;
							// for example "abc123" and "abc124" both pass, so passwordsMatch
							// becomes false and a toast is shown.
							if (!password.equals(confirmPassword)) {
								Toast.makeText(this, getResources().getString(R.string.checktwopass), Toast.LENGTH_SHORT).show();
								passwordsMatch = false;
							}
							else {
								passwordsMatch = true;
							}
						}
					} 
					else {
						confirmValid = false;
						CommonUtil.showShortToast("确认密码不能为空", this);
					}
				} 
			} else {
				passwordValid = false;
				CommonUtil.showShortToast("请输入密码", this);
			}
			}
		} else {
			phoneValid = false;
			CommonUtil.showShortToast("请输入手机号码", this);
		}
	}


	Runnable hideRunnable;
	Handler handler;
	/**
	 * The code is sent as "code"; app.nickname is sent as imei, and is filled from the device id the
	 * first time it is empty.
	 */
	final void register(String phone, String password,String code, String inviteCode) {
		// The request carries the keys nm, pwd, imei, ver, icode and code, with
		// CommonUtil.shRevision sent as ver.
		RequestParams rp = new RequestParams();
		rp.put("nm", phone);
		rp.put("pwd", password);
		if(CommonUtil.isEmpty(app.nickname)){
			// The device id is written back to app.nickname, so later requests reuse it instead of
			// reading it again.
			app.nickname = CommonUtil.getDeviceId2(this);
		}
		rp.put("imei", app.nickname);
		rp.put("ver", CommonUtil.shRevision);
		rp.put("icode", inviteCode);
		rp.put("code", code);
		MemberApi.registerMember(app.dataCache, rp, registerCallback);
	}

	/**
	 * Both callbacks are built when the object is constructed, before any request can be made.
	 */
	HttpCallback registerCallback = new RegisterRequestCallback(this);

	HttpCallback smsCallback = new RegisterCheckCallback(this);

	final void requestSmsCode(String phoneNumber) {
		RequestParams rp = new RequestParams();
		// Only the phone number is sent, under the key mobile, and the reply goes to smsCallback.
		rp.put("mobile", phoneNumber);
		MemberApi.loginMember(app.dataCache, rp, smsCallback);
		return;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDeal = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes the screen and reports the key as handled.
			finish();
			isDeal = true;
		} else {
			isDeal = super.onKeyDown(keyCode, event);
		}
		return isDeal;
	}
	class AgreementClickableSpan extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			// Without a call to super, ClickableSpan's default link colour and underline are not
			// applied; only this colour is.
			ds.setColor(getResources().getColor(R.color.shb_info_text_color));
		}

		@Override
		public void onClick(View v) {

		}

	}

}
