/*
 * Resets a password with an SMS code on a single form. Tapping the code button checks the phone,
 * starts a 60-second ResendCodeTimer that ticks each second and requests a code, at most three
 * times per activity instance. Tapping OK runs validateInputs, which sets three flags. Only when
 * all three are true does it schedule UpdatePwdTimeoutTask after 15 seconds and send the phone,
 * new password and code through verifyUpUserPass. Replies go to captchaCallback and
 * updateCallback, both built with this activity.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

/**
 * 修改密码的界面
 */
public class Edj_UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

	private EditText numberEdit;
	private EditText captchaEdit;
	private EditText pwdEdit;
	private Button okButton;
	private Button backButton;
	/**.标题*/
	private TextView titleView;
	/**
	 * 60,000 ms in total, with ticks every 1,000 ms.
	 */
	CountDownTimer countDownTimer = new ResendCodeTimer(this,60 * 1000, 1000);
	Button getCaptchaButton;
	Button showTimeButton;
	/**
	 * The three flags persist between taps; a branch that shows an "empty" message resets its
	 * flag to false.
	 */
	private boolean numberValid;
	private boolean captchaValid;
	private boolean pwdValid;
	private String phone;
	private String captcha;
	private String password;
	/**
	 * Counts accepted code requests; it is reset only in initView, so the count lasts for the
	 * whole activity instance.
	 */
	private int captchaCount;
	
	Handler handler;
	Runnable runnable;
	
	HttpCallback captchaCallback = new UpdatePwdCodeCallback(this);
	HttpCallback updateCallback = new UpdatePwdCallback(this);
	Handler handler2 = new UpdatePwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dj_update_pwd);
		captchaCount = 0;
		titleView = (TextView) findViewById(R.id.title);
		numberEdit = (EditText) findViewById(R.id.et_update_number);
		captchaEdit = (EditText) findViewById(R.id.et_update_Captcha);
		pwdEdit = (EditText) findViewById(R.id.et_update_pwd);
		getCaptchaButton = (Button) findViewById(R.id.bt_getcaptcha);
		showTimeButton = (Button)findViewById(R.id.bt_show_time);
		backButton = (Button) findViewById(R.id.butt_left);
		okButton = (Button) findViewById(R.id.bt_ok);
	}
	
	/**
	 * 验证输入
	 * 
	 */
	public void validateInputs(){
		phone = numberEdit.getText().toString();
		captcha = captchaEdit.getText().toString();
		// Only the password is trimmed; the phone and the code are used exactly as typed.
		password = pwdEdit.getText().toString().trim();
		
		// When the phone is empty or malformed, the code and password are not examined and their
		// flags keep earlier values, but numberValid is false, so OK sends nothing.
		if (!("").equals(phone) && phone != null) {
			if (!CommonUtil.isPhoneNumber(phone)) {// 输入的为无效手机号码
				numberValid = false;
				CommonUtil.showShortToast("手机号码格式错误!",this);
			} else {
				numberValid = true;
				// With a valid phone, both the code and the password are checked, so one tap can
				// show two toasts.
				if (!("").equals(captcha) && captcha != null ) {
					if (!CommonUtil.isPostCode(captcha)) {
						captchaValid = false;
						CommonUtil.showShortToast("验证码格式错误",this);
					} else {
						captchaValid = true;
					}
				} else {
					captchaValid = false;
					CommonUtil.showShortToast("验证码不能为空",this);
				}
				
				if (!("").equals(password) && password != null ) {
					if (!CommonUtil.isValidPassword(password)) {
						pwdValid = false;
						CommonUtil.showShortToast("密码长度为6-20字母或数字",getApplicationContext());
					} else {
						pwdValid = true;
					}
				} else {
					pwdValid = false;
					CommonUtil.showShortToast("请输入新密码",getApplicationContext());
				}
			}
		} else {
			numberValid = false;
			CommonUtil.showShortToast("请输入手机号码",this);
		}
	}
	
	/**
	 * 请求验证码
	 * @param mobile
	 */
	private void requestCaptcha(String mobile) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("mobile", mobile); //手机号
		ServerApi.sendMessage(this, CommonUtil.encryptParams(map), captchaCallback);
	}
	
	private void updatePassword(String phone,String pw,String captcha){
		// The TreeMap orders the keys pass, phone, verific before encryption.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("phone", phone);
		map.put("pass", pw);
		map.put("verific", captcha);
		ServerApi.verifyUpUserPass(this, CommonUtil.encryptParams(map),	updateCallback);
	}

	@Override
	protected void initData() {
		numberEdit.requestFocus();
		backButton.setOnClickListener(new NavigateAfterUpdateListener(this));
		titleView.setText("修改密码");
		getCaptchaButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		
		handler = new Handler();
		runnable = new UpdatePwdTimeoutTask(this);
	}
	@Override
	protected void getIntentData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcaptcha:// 获取验证码
			// This local hides the phone field; bt_ok sends the field, which only validateInputs
			// sets.
			String phone = numberEdit.getText().toString();
			if(!(("").equals(phone))&& phone != null){
				if (!CommonUtil.isPhoneNumber(phone)) {// 输入的为无效手机号码
					CommonUtil.showShortToast("手机号码格式错误!",this);
				} else {
					// The counter rises before the check, so the fourth and later valid taps only
					// show the throttle message; malformed numbers are not counted.
					captchaCount ++;
					if(captchaCount <= 3){
						countDownTimer.start();
						requestCaptcha(phone);
					}
					else{
						CommonUtil.showShortToast("您的操作过于频繁，请过两小时再进行操作！", getApplicationContext());
					}
				}
			}else{
				CommonUtil.showShortToast("请输入手机号码",this);
			}
			break;
		case R.id.bt_ok:// 完成
			validateInputs();
			if (numberValid && captchaValid && pwdValid) {
				EdjApp.getInstance().refreshInterval = 0;//设置刷新间隔为0
				// Clearing any pending timeout first leaves a single one, timed from the latest
				// submit.
				handler.removeCallbacks(runnable);
				handler.postDelayed(runnable, 15*1000);				
				updatePassword(this.phone, password, captcha);	
			}
			break;
		}
	}

	// 监听手机按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen at once and consumes the key; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
