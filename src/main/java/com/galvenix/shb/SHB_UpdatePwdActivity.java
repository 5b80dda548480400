/*
 * Lets the user reset a password by confirming a verification code sent to their phone. Tapping
 * the code button checks the phone number, starts a 60-second countdown with one-second ticks and
 * requests a code, allowing three requests per activity instance. Tapping OK runs validateInputs,
 * which sets three validity flags. Only when all three are true does it schedule timeoutRunnable
 * for 15 seconds and submit the phone, password and code. Replies arrive on captchaCallback and
 * updatePwdCallback, which, like the timer, timeout runnable and message handler, are helper
 * classes constructed with this activity.
 */
package com.galvenix.shb;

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
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;

import java.util.TreeMap;

/**
 * 忘记密码界面
 */
public class SHB_UpdatePwdActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText phoneEdit;        //手机号码
	private EditText captchaEdit;	   //验证码
	private EditText passwordEdit;	   //新密码
	Button getCaptchaButton;		   //获取验证码按钮
	Button showTimeButton;		   //显示时间按钮
	private Button okButton;		   //确定按钮
	
	private Button leftButton;		   //标题后退按钮
	private TextView titleView;		   //标题
	
	/**
	 * Counts code-button taps that passed the phone checks; reset only in initViews.
	 */
	private int captchaRequestCount;   //获取验证码次数
	
	private String phone;        //手机号码
	private String captcha;	   //验证码
	private String password;	   //密码
	/**
	 * Set by validateInputs; captchaValid and passwordValid are recomputed only when the phone
	 * passed, so they can keep an earlier value, but submission also needs phoneValid.
	 */
	private boolean phoneValid;        //手机号码 格式是否正确
	private boolean captchaValid;	   //验证码   格式是否正确
	private boolean passwordValid;	   //密码   格式是否正确
	
	/**
	 * Plain Handler created in initViews; used here only to schedule and cancel timeoutRunnable.
	 */
	Handler handler;
	
	Runnable timeoutRunnable;
	
	// 定时器（60000,1000）对象
	CountDownTimer countDownTimer = new UpdatePwdCountDownTimer(this, 60000, 1000);

	HttpCallback captchaCallback = new SendCodeCallback2(this);
	HttpCallback updatePwdCallback = new UpdatePwdCallback(this);
    Handler messageHandler  = new UpdatePwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.shb_new_update_pwd);
    	initViews();
    }

    /**
     * 界面控件初始化
     */
    private void initViews() {
    	// Reset on each creation, so the limit of three code requests applies per activity
    	// instance.
    	captchaRequestCount = 0;
    	
    	titleView = (TextView)findViewById(R.id.title);
    	phoneEdit = (EditText) findViewById(R.id.et_update_number);
    	captchaEdit = (EditText) findViewById(R.id.et_update_Captcha);
    	passwordEdit = (EditText) findViewById(R.id.et_update_pwd);
    	getCaptchaButton = (Button) findViewById(R.id.bt_getcaptcha);
        showTimeButton = (Button) findViewById(R.id.bt_show_time);
        leftButton = (Button) findViewById(R.id.butt_left);
        // The title back button has its own listener and does not go through onClick.
        leftButton.setOnClickListener(new GoMemberCenterListener(this));
    	okButton = (Button) findViewById(R.id.bt_ok);
		
		titleView.setText("修改密码");
    	
        // 验证码按钮事件
        getCaptchaButton.setOnClickListener(this);
        // 确定按钮
        okButton.setOnClickListener(this);
        
        handler = new Handler();
        timeoutRunnable = new UpdatePwdTimeoutRunnable(this);
	}
    
	/**
     * 界面验证输入参数
     */
	public void validateInputs() {
    	// Phone and code are used exactly as typed; only the password is trimmed.
    	phone = phoneEdit.getText().toString();
    	captcha = captchaEdit.getText().toString();
    	password = passwordEdit.getText().toString().trim();
    	// The phone is checked first; an empty or malformed number shows one toast and skips the
    	// code and password checks.
    	if(phone != null && !"".equals(phone)){
			if(!CommonUtil.isPhoneNumber(phone)){
				phoneValid = false;
				CommonUtil.showShortToast("手机号码格式错误!",this);
			}else{
				phoneValid = true;
				// The code and password are checked independently, so one tap can show two toasts.
				if(captcha != null && !"".equals(captcha)){
					if(!CommonUtil.isPostCode(captcha)){
						captchaValid = false;
						CommonUtil.showShortToast("验证码格式错误",this);
					}else{
						captchaValid = true;
					}
				}else{
					captchaValid = false;
		    		CommonUtil.showShortToast("验证码不能为空",this);
				}
				if(password != null && !"".equals(password)){
					if(!CommonUtil.isValidPassword(password)){
						passwordValid = false;
						CommonUtil.showShortToast("密码长度为6-20字母或数字",getApplicationContext());
					}else{
						passwordValid = true;
					}
				}else{
					passwordValid = false;
		    		CommonUtil.showShortToast("请输入新密码",getApplicationContext());
				}
			}
    	}else{
    		phoneValid = false;
    		CommonUtil.showShortToast("请输入手机号码",this);
    	}
	}

	/**
	 * 界面按钮点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcaptcha: {
			// A local copy of the phone text; the phone field is only set by validateInputs.
			String phone = phoneEdit.getText().toString();
			if(phone == null || "".equals(phone)){
	    		CommonUtil.showShortToast("请输入手机号码",this);
	    		break;
	    	}
			if(!CommonUtil.isPhoneNumber(phone)){
				CommonUtil.showShortToast("手机号码格式错误!",this);
				break;
			}
			// Counted before the limit check: the first three valid taps start the timer and send
			// a request, the fourth and later only show the wait message while the count keeps
			// rising; empty or malformed numbers break out earlier and are not counted.
			captchaRequestCount++;
			if(captchaRequestCount <= 3){
				// The countdown starts before the request is sent and whatever the reply turns out
				// to be.
				countDownTimer.start();
	            requestCaptcha(phone);
			}else{
				CommonUtil.showShortToast("您的操作过于频繁，请过两小时再进行操作！", getApplicationContext());
			}
			break;
		}
		case R.id.bt_ok:
			validateInputs();
			if(phoneValid && captchaValid && passwordValid){
				// refreshInterval on the shared application instance is reset to 0 before
				// submitting.
				EdjApp.getInstance().refreshInterval = 0;
				// Removing any pending timeout first leaves only one scheduled, 15000 ms after the
				// latest valid tap.
				handler.removeCallbacks(timeoutRunnable);
				handler.postDelayed(timeoutRunnable, 1000*15);
				// Sends the field values that validateInputs set just above.
				submitUpdate(phone, password, captcha);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 提交获取验证码请求
	 */
	private void requestCaptcha(String phone){
  		TreeMap<String, String> getCodeMap = new TreeMap<String, String>();
  		getCodeMap.put("mobile", phone);
		RequestParams params = CommonUtil.encryptParams(getCodeMap);
    	// The activity is passed as the first argument; the reply goes to captchaCallback.
    	ServerApi.sendMessage(this, params, captchaCallback);
	}
	
	/**
	 * 提交修改密码请求
	 */
	private void submitUpdate(String phone, String password, String verific){
  		// Keys are sorted by TreeMap (pass, phone, verific) before encryption.
  		TreeMap<String, String> verifyUpUserPassMap = new TreeMap<String, String>();
  		verifyUpUserPassMap.put("phone", phone);
  		verifyUpUserPassMap.put("pass", password);
  		verifyUpUserPassMap.put("verific", verific);
		RequestParams params = CommonUtil.encryptParams(verifyUpUserPassMap);
    	ServerApi.verifyUpUserPass(this, params, updatePwdCallback);
	}
	
    // 重写返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean flag=true;
    	// The back key (code 4) finishes the activity and returns true, consuming it; other keys
    	// go to super.
    	if(keyCode == 4){
            finish();
    	}
    	else{
    		flag = super.onKeyDown(keyCode, event);
    	}
    	return flag;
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
