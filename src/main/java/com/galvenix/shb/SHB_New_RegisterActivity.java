/*
 * Runs member registration. The captcha button checks the phone number, starts a 60-second
 * countdown and sends an encrypted SMS request. The submit button runs validateInput, which sets
 * the three flags and shows a toast for the first problem it finds. Only when isAgree and all
 * three flags are true does onClick read the four fields, schedule a 15-second timeout task and
 * send the encrypted register request. Replies come back through the two HttpCallback fields, and
 * the back key opens the login screen.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

/**
 * 注册
 * 
 */
public class SHB_New_RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTitle;
	private Button mLeft;// 返回
	private Button mRegister;// 提交注册
	Button registerBut;// 获取验证码
	Handler mHandler;
	Runnable mRunnable;
	Button countdownButton;
	/**
	 * Starts true, so the agreement check passes unless something clears it. The protocol icon's
	 * listener receives this activity.
	 */
	boolean isAgree = true;
	/**
	 * Runs for 60000 ms and ticks every 1000 ms, which gives 60 one-second steps. It is started
	 * from the captcha branch of onClick.
	 */
	CountDownTimer timer2 = new RegisterCountDownTimer(this, 60000, 1000);
	/**
	 * 手机号码
	 */
	private EditText et_register_usernum;
	/** 验证码 */
	private EditText et_register_captcha;
	/** 密码 */
	private EditText et_register_pwd;
	/** 邀请码 */
	private EditText et_invite;
	/** 是否阅读用户服务协议 */
	ImageView iv_isread;
	/** 手机号 */
	String mobile;
	/** 密码 */
	String pwd;
	/** 验证码 */
	private String mPostCode;
	/** 邀请码 */
	private String mInviteCode;
	/**
	 * Set only by validateInput, which returns at the first failure and leaves the later flags
	 * untouched. For example, with a bad phone number flagPd and flagCd keep whatever values an
	 * earlier call gave them.
	 */
	private boolean flagPh, flagPd, flagCd;

	/**
	 * Both callbacks are built while the activity is constructed and hold a reference to it.
	 */
	HttpCallback mRegisterCallback = new RegisterCallback(this);

	HttpCallback mSmsCallback = new RegisterSmsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_new_register);
		initViews();
		mHandler = new Handler();
		// Created once here; onClick posts it with a 15000 ms delay for every accepted submit.
		mRunnable = new RegisterTimeoutTask(this);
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

	private void initViews() {
		mTitle = (TextView) this.findViewById(R.id.title);
		mLeft = (Button) this.findViewById(R.id.butt_left);
		// The header back button is hidden, so leaving this screen goes through onKeyDown.
		mLeft.setVisibility(View.GONE);
		registerBut = (Button) this.findViewById(R.id.bt_getcaptcha);
		mRegister = (Button) this.findViewById(R.id.bt_accomplish);
		countdownButton = (Button) this.findViewById(R.id.bt_show_time);
		// 手机号码
		et_register_usernum = (EditText) findViewById(R.id.et_register_usernum);
		// 验证码
		et_register_captcha = (EditText) findViewById(R.id.et_register_captcha);
		// 密码
		et_register_pwd = (EditText) findViewById(R.id.et_register_pwd);
		// 邀请码
		et_invite = (EditText) findViewById(R.id.et_invite);
		// 是否阅读用户服务协议
		iv_isread = (ImageView) findViewById(R.id.iv_isread);
		// 用户服务协议
		TextView tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		// Paint.setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone. It does not add
		// underline to the existing flags.
		tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		mTitle.setText("会员注册");
		registerBut.setOnClickListener(this);
		mRegister.setOnClickListener(this);

		tv_protocol.setOnClickListener(new RegisterWebListener(this));

		/** 给是否阅读用户服务协议赋值 */
		iv_isread.setOnClickListener(new RegisterSexToggleListener(this));
	}

	/**
	 * Checks are nested in the order phone, password, captcha, agreement, so at most one toast
	 * appears. Example: a valid phone with an empty password sets flagPh true and flagPd false,
	 * shows "请输入密码" and leaves flagCd unchanged.
	 */
	public void validateInput() {
		// 手机号码
		String mobileInput = et_register_usernum.getText().toString();
		// 密码
		String pwdInput = et_register_pwd.getText().toString();
		// 验证码
		String captchaInput = et_register_captcha.getText().toString();

		if (!"".equals(mobileInput) && mobileInput != null) {
			if (!CommonUtil.isPhoneNumber(mobileInput)) {
				flagPh = false;
				CommonUtil.showShortToast("手机号码格式错误!", this);
			} else {
				flagPh = true;
				if (!"".equals(pwdInput) && pwdInput != null) {
					if (!CommonUtil.isValidPassword(pwdInput)) {
						flagPd = false;
						CommonUtil.showShortToast("密码长度为6-20字母或数字", this);
					} else {
						flagPd = true;
						if (!"".equals(captchaInput) && captchaInput != null) {
							if (!CommonUtil.isPostCode(captchaInput)) {
								flagCd = false;
								CommonUtil.showShortToast("验证码格式错误", this);
							} else {
								flagCd = true;
								// Agreement has no flag of its own; onClick tests isAgree
								// separately.
								if (!isAgree) {
									CommonUtil.showShortToast(
											"请先阅读并同意用户使用协议", this);
								}
							}
						} else {
							flagCd = false;
							CommonUtil.showShortToast("验证码不能为空", this);
						}
					}
				} else {
					flagPd = false;
					CommonUtil.showShortToast("请输入密码", this);
				}
			}
		} else {
			flagPh = false;
			CommonUtil.showShortToast("请输入手机号码", this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcaptcha:// 获取验证码
			String phone = et_register_usernum.getText().toString();
			if (!"".equals(phone) && phone != null) {
				if (!CommonUtil.isPhoneNumber(phone)) {
					CommonUtil.showShortToast("手机号码格式错误!", this);
				} else {
					// 倒计时
					timer2.start();
					getCaptcha(phone);
				}
			} else {
				CommonUtil.showShortToast("请输入手机号码", this);
			}
			break;
		case R.id.bt_accomplish:
			// 验证输入是否正确
			validateInput();
			// The non-short-circuit & evaluates all four booleans, but the result equals && here.
			if (isAgree & flagPh & flagPd & flagCd) {
				try {
					// refreshInterval is reset before sending, so a reply can be told apart from an
					// earlier one.
					EdjApp.getInstance().refreshInterval = 0;
					mobile = et_register_usernum.getText().toString();
					pwd = et_register_pwd.getText().toString();
					mPostCode = et_register_captcha.getText().toString();
					// An empty invite code is still sent as an empty string under key "ic".
					mInviteCode = et_invite.getText().toString();
					// 15秒后提示请求超时
					mHandler.removeCallbacks(mRunnable);
					mHandler.postDelayed(mRunnable, 15000);
					register(mobile, pwd, mPostCode, mInviteCode);
					CommonUtil.hideSoftInput(this, SHB_New_RegisterActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCaptcha(String phone) {
		// TreeMap keeps its keys sorted, so encryptParams receives the parameters in key order.
		TreeMap<String, String> tm = new TreeMap<String, String>();
		tm.put("mobile", phone);
		RequestParams json = CommonUtil.encryptParams(tm);
		ServerApi.sendMessage(SHB_New_RegisterActivity.this, json, mSmsCallback);
	}

	/**
	 * 注册
	 */
	private void register(String ph, String pd, String cd, String ic) {
		// Sorted key order here is cd, ic, pd, ph, whatever order the put calls use.
		TreeMap<String, String> tm = new TreeMap<String, String>();
		tm.put("ph", ph);
		tm.put("pd", pd);
		tm.put("cd", cd);
		tm.put("ic", ic);
		RequestParams Json = CommonUtil.encryptParams(tm);
		ServerApi.register(SHB_New_RegisterActivity.this, Json, mRegisterCallback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts the login activity and consumes the event. This activity is not finished here, so
		// it stays on the back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(getApplicationContext(),
					SHB_New_LoginActivity.class);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new RegisterHandler(this);
}
