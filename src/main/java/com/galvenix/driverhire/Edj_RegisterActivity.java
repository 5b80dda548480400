/*
 * Runs a three-step sign-up inside one layout. Step one takes a phone number and requests an SMS
 * code, step two checks the code's format, and step three checks and confirms the password before
 * submitting everything with an invite code. One LinearLayout per step is shown or hidden by
 * onClick and onKeyDown. A Handler posts RegisterTimeoutTask 15 seconds after each submit, while
 * registerCallback, captchaCallback and handler2, all built with this activity, receive the server
 * replies.
 */
package com.galvenix.driverhire;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

/**
 * 注册
 */
public class Edj_RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**.返回按钮*/
	private Button backButton;
	/**.标题*/
	private TextView titleView;
	/**.1号布局*/
	private LinearLayout firstStep;
	/**.2号布局*/
	private LinearLayout secondStep;
	/**.3号布局*/
	private LinearLayout thirdStep;
	/**.输入手机号*/
	private EditText phoneEdit;
	/**.输入验证码*/
	private EditText captchaEdit;
	/**.密码*/
	private EditText pwdEdit;
	/**.确认密码*/
	private EditText pwdAgainEdit;
	/**.邀请码*/
	private EditText inviteEdit;
	/**.第一分步下一步按钮*/
	private ImageView firstNextButton;
	/**.第二步分下一步按钮*/
	private ImageView secondNextButton;
	/**.完成按钮*/
	private ImageView okButton;
	/**.验证码*/
	private String captcha;
	/**.手机号*/
	String phone;
	/**.密码*/
	String password;
	/**.邀请码*/
	private String inviteCode;
	
	Handler handler;
	Runnable runnable;
	
	/**.注册回调*/
	HttpCallback registerCallback = new RegisterCallback(this);
	/**.请求验证码回调*/
	HttpCallback captchaCallback = new SmsCodeCallback(this);
	/**.消息处理*/
	Handler handler2 = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		setContentView(R.layout.dj_register);
		backButton =(Button)findViewById(R.id.butt_left);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("注册");
		firstStep = (LinearLayout) findViewById(R.id.ll_register_first);
		secondStep = (LinearLayout) findViewById(R.id.ll_register_second);
		thirdStep = (LinearLayout) findViewById(R.id.ll_register_third);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		captchaEdit = (EditText) findViewById(R.id.et_captcha);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		pwdAgainEdit = (EditText) findViewById(R.id.et_pwd_again);
		inviteEdit = (EditText) findViewById(R.id.et_invite);

		firstNextButton = (ImageView) findViewById(R.id.iv_first_next);
		secondNextButton = (ImageView) findViewById(R.id.iv_second_next);
		okButton = (ImageView) findViewById(R.id.iv_ok);
	}

	@Override
	protected void initData() {
		Drawable drawable= getResources().getDrawable(R.drawable.dj_register_cacel);  
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
		backButton.setCompoundDrawables(drawable,null,null,null);//只放左边
		backButton.setText("");
		firstNextButton.setOnClickListener(this);
		secondNextButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Created here in initData, so the submit branch in onClick relies on initData having run
		// first.
		handler = new Handler();
		runnable = new RegisterTimeoutTask(this);
	}
	@Override
	protected void getIntentData() {
	}
	
	/**
	 * 请求验证码
	 * 
	 * @param mobile
	 */
	private void requestCaptcha(String mobile) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("mobile", mobile);//手机号
		ServerApi.sendMessage(this, CommonUtil.encryptParams(map),captchaCallback);

	}

	/**
	 * 注册
	 * 
	 * @param ph
	 * @param pd
	 * @param cd
	 * @param ic
	 */
	private void register(String ph, String pd, String cd, String ic) {

		// The TreeMap sorts the keys to cd, ic, pd, ph before encryptParams sees them.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("ph", ph); // 手机号
		map.put("pd", pd); // 密码
		map.put("cd", cd); // 验证码
		map.put("ic", ic); // 邀请码
		ServerApi.register(this, CommonUtil.encryptParams(map),
				registerCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_first_next:// 下一步
			phone = phoneEdit.getText().toString();
			// An empty field shows a prompt; a non-empty number must also pass isPhoneNumber
			// before step two appears.
			if(!(("").equals(phone))&& phone != null){
				if(!CommonUtil.isPhoneNumber(phone)){        
					CommonUtil.showShortToast("手机号码格式错误!",this);
				}
				else{
					firstStep.setVisibility(View.GONE);
					secondStep.setVisibility(View.VISIBLE);
					// Moving to step two and requesting the code happen together, so going back to
					// step one and tapping next again requests a new code.
					requestCaptcha(phone);
				}
			}else{
				CommonUtil.showShortToast("请输入手机号码",this);
			}
			break;
		case R.id.iv_second_next:// 下一步
			captcha = captchaEdit.getText().toString();
			if(!(("").equals(captcha))&& captcha != null){
				// Only the format is checked here; the code itself goes to the server with the
				// registration.
				if (!CommonUtil.isPostCode(captcha)) {
					CommonUtil.showShortToast("验证码格式错误",this);
				} else {
					// 跳到输入密码界面
					secondStep.setVisibility(View.GONE);
					thirdStep.setVisibility(View.VISIBLE);
				}
			}else{
				CommonUtil.showShortToast("验证码不能为空",this);
			}
			break;
		case R.id.iv_ok:// 点击完成
			password = pwdEdit.getText().toString();
			String passwordAgain = pwdAgainEdit.getText().toString();
			inviteCode = inviteEdit.getText().toString();
			if(!(("").equals(password))&& password != null){
				if (!CommonUtil.isValidPassword(password)) {
					CommonUtil.showShortToast("密码长度为6-20字母或数字",this);
				} else {
					// The confirmation must match exactly and neither value is trimmed, so
					// trailing spaces count.
					if (passwordAgain.equals(password)) {// 如果两次密码一样
						// 提交注册
						handler.removeCallbacks(runnable);
						handler.postDelayed(runnable, 15000);
						// Sends the phone and code saved at the earlier steps with the new
						// password and the invite code, which is not checked and may be empty.
						register(phone, password, captcha, inviteCode);
					} else {
						CommonUtil.showShortToast("两次密码不一致",this);
					}
				}
			}else{
				CommonUtil.showShortToast("请输入密码",this);
			}
			break;
		case R.id.butt_left:
			finish();
			break;
		}
	}
	
	/**
	 * 监听手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the steps: on step one it clears the phone and closes, on step two it clears
		// the code and returns to step one, and on step three it only clears the password and
		// invite fields without leaving the step.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (firstStep.getVisibility() == View.VISIBLE) {
				phoneEdit.setText("");
				finish();
			}
			else if (secondStep.getVisibility() == View.VISIBLE) {
				captchaEdit.setText("");
				secondStep.setVisibility(View.GONE);
				firstStep.setVisibility(View.VISIBLE);
			}
			else if (thirdStep.getVisibility() == View.VISIBLE) {
				inviteEdit.setText("");
				pwdEdit.setText("");
				pwdAgainEdit.setText("");
			}
			// The back key is consumed here at every step, so the default back handling never runs
			// for it.
			return true;
		}
		// Other keys are passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
