package com.galvenix.shb;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;

/**
 * 意见反馈（旧版）：反馈内容、手机号、邮箱，提交到帮助中心。
 */
public class SHB_FeedBack extends BaseActivity {

	EditText contactEdit, titleEdit, contentEdit;
	String contentText = "", contactText = "", titleText = "";
	/** 0：可以提交；提交后为 1，结果回来后回到 0 */
	int submitState = 0;
	Dialog progressDialog;
	Handler handler = new FeedBackHandler(this);
	HttpCallback callback = new FeedBackCallback(this);

	@Override
	protected void initView() {
		setContentView(R.layout.sh_save_feedback);
		((TextView) findViewById(R.id.title)).setText("意见反馈");
		contactEdit = (EditText) findViewById(R.id.editText2);
		titleEdit = (EditText) findViewById(R.id.editText3);
		contentEdit = (EditText) findViewById(R.id.shfeedemail2);
		((Button) findViewById(R.id.butt_left)).setOnClickListener(new FeedBackCloseListener(this));
		((Button) findViewById(R.id.submit)).setOnClickListener(new FeedBackSubmitListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}
}
