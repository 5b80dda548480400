/*
 * Displays the outcome of a card payment, choosing the success or failure page from the paytype
 * extra. getIntentData calls loadIntentData to fill the fields, and initView both sets the layout
 * and writes those fields into it. Intent data must therefore be loaded before initView runs.
 */
package com.android.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.driverhire.R;


public class PayWayResultActivity extends BaseActivity {
	
	String userId;
	String orderType;
	String orderId;
	double money;
	int payType;
	String content;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void loadIntentData(){
		
		Intent intent=getIntent();
		
		userId = intent.getStringExtra("userid");
		orderType= intent.getStringExtra("order_type");
		orderId = intent.getStringExtra("order_id");
		content = intent.getStringExtra("content");
		// The key "moneny" matches the one PayWaySubmitActivity puts. The amount arrives in yuan
		// as a double and defaults to 0.0.
		money = intent.getDoubleExtra("moneny",0.0);
		// A missing paytype defaults to 0, the success page; the submit screen sends 1 on every
		// failure path.
		payType = intent.getIntExtra("paytype", 0);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_payway_result);
		((TextView) findViewById(R.id.pay_userid)).setText(userId);
		((TextView) findViewById(R.id.order_type_textView)).setText(orderType);
		((TextView) findViewById(R.id.order_id_textView)).setText(orderId);
		// payType 0 shows the success page and writes the amount into pay_moneny_amount; any other
		// value shows the failure page and uses pay_moneny_amount2. A null content shows as empty
		// text.
		findViewById(R.id.pay_success_page).setVisibility(payType == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.pay_fail_page).setVisibility(payType == 0 ? View.GONE : View.VISIBLE);
		((TextView) findViewById(payType == 0 ? R.id.pay_moneny_amount : R.id.pay_moneny_amount2)).setText(money + "元");
		((TextView) findViewById(R.id.result_prompt)).setText(content == null ? "" : content);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the two online pay activities by name and broadcasts the order refresh
			// action, which is the same in both branches. It then finishes and consumes the key.
			EdjApp.finishActivity(getPackageName()+".SHB_OnlinePay1");
			EdjApp.finishActivity(getPackageName()+".SHB_OnlinePay2");
			if (payType == 0) {
				sendBroadcast(new Intent("com.galvenix.refurbish.order.data"));
			}else{
				sendBroadcast(new Intent("com.galvenix.refurbish.order.data"));
			}
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void getIntentData() {
		loadIntentData();
	}
}
