/*
 * Lets a user request a verification code for a phone number and then go on to reset the password
 * with it. Tapping send checks the phone format, counts the attempt, starts a 60-second countdown
 * that swaps the send button for a seconds display, schedules a 15-second timeout task and calls
 * MemberApi.sendVerifyCode with a FindPwdCallback. Tapping next runs checkInput and, when both
 * flags pass, starts SHB_ResetPWDActivity with the phone and code as extras. The send count lives
 * in a field set to zero in onCreate.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

/**
 * 忘记密码/找回密码
 */
public class SHB_FindPWDActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private Button backButton;

	private EditText accountInput;
	private EditText codeInput;
	Button timeButton;
	Button sendCodeButton;
	/**
	 * Holds the result of the last checkInput; when the phone check fails, it keeps whatever value
	 * it had before.
	 */
	private boolean codeValid;

	private boolean phoneValid;
	private Button nextButton;
	Handler handler;
	Runnable runnable;
	/**
	 * Counts send taps that passed the phone check in this activity instance; only onCreate sets
	 * it back to zero, and taps past the third are refused.
	 */
	private int sendCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_findpassword);
		sendCount = 0;
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(this.getResources().getString(R.string.shb_main_findpwd));

		backButton = (Button) findViewById(R.id.bt_back);
		nextButton = (Button) findViewById(R.id.bt_next);

		sendCodeButton = (Button) findViewById(R.id.send_code);
		accountInput = (EditText) findViewById(R.id.et_account);
		codeInput = (EditText) findViewById(R.id.code);
		timeButton = (Button) findViewById(R.id.bt_time);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

		// handler and runnable are used together by sendVerifyCode to post a FindPwdTimeoutTask
		// after each send.
		handler = new Handler();
		runnable = new FindPwdTimeoutTask(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_next:

			checkInput();
			// Non-short-circuit AND, so both flags are read. An emptied box clears its flag.
			if (phoneValid & codeValid) {
				try {
					Intent intent = new Intent(this, SHB_ResetPWDActivity.class);
					intent.putExtra("phone", accountInput.getText().toString());
					intent.putExtra("code", codeInput.getText().toString());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;

		case R.id.send_code:
			// 发送验证码并获取恢复的手机号
			String phone = accountInput.getText().toString();
			if (!"".equals(phone) && phone != null) {

				if (!CommonUtil.isPhoneNumber(phone)) {
					CommonUtil.showShortToast("手机号码格式错误!", this);
				} else {

					// Incremented before the limit test, so refused taps count too: the third
					// valid tap gives 3 and sends, the fourth gives 4 and only shows the toast.
					sendCount++;
					if (sendCount <= 3) {
						// The countdown starts before the request is made, so the send button
						// stays hidden for the full minute whatever the request's outcome.
						countDownTimer.start();
						sendVerifyCode(phone);
					} else {

						CommonUtil.showShortToast("您的操作过于频繁，请过两小时再进行操作！", getApplicationContext());
					}

				}

			} else {
				CommonUtil.showShortToast("请输入手机号码", this);
			}
			break;

		case R.id.bt_back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Sets phoneValid and codeValid and shows a toast for the first problem found. codeValid is
	 * only updated when the phone passes; an empty box counts as invalid.
	 */
	public void checkInput() {
		String phone = accountInput.getText().toString();
		String code = codeInput.getText().toString();
		if (!"".equals(phone) && phone != null) {

			if (!CommonUtil.isPhoneNumber(phone)) {
				phoneValid = false;
				CommonUtil.showShortToast("手机号码格式错误!", this);
			} else {
				phoneValid = true;
				if ("".equals(code) || code == null) {
					codeValid = false;
					CommonUtil.showShortToast("验证码不能为空", this);
				} else {
					if (!CommonUtil.isPostCode(code)) {
						codeValid = false;
						CommonUtil.showShortToast("验证码格式错误", this);
					} else {
						codeValid = true;
					}
				}
			}
		} else {
			phoneValid = false;
			CommonUtil.showShortToast("请输入手机号码", this);
		}
	}

	/**
	 * Runs for 60000 ms with a tick every 1000 ms; each tick shows whole seconds left, e.g. 42500
	 * ms gives 42, and onFinish brings back the send button and hides the counter.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {

			sendCodeButton.setEnabled(false);
			sendCodeButton.setVisibility(View.GONE);
			timeButton.setVisibility(View.VISIBLE);

			timeButton.setText(millisUntilFinished / 1000 + "");

		}

		@Override
		public void onFinish() {
			sendCodeButton.setEnabled(true);
			sendCodeButton.setVisibility(View.VISIBLE);
			timeButton.setVisibility(View.GONE);
		}
	};

	/**
	 * Both objects are built at construction with a reference to this activity; callback receives
	 * the sendVerifyCode response.
	 */
	HttpCallback callback = new FindPwdCallback(this);

	Handler resultHandler = new FindPwdHandler(this);

	private void sendVerifyCode(String phone) {
		RequestParams params = new RequestParams();
		params.put("uid", phone);
		params.put("type", "2");
		// Removing the pending timeout first keeps at most one queued, timed from the latest send,
		// so repeated sends do not stack timeouts.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 15000);
		MemberApi.sendVerifyCode(app.dataCache, params, callback);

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

	/**
	 * Back closes this screen and consumes the key instead of passing it to the base handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
