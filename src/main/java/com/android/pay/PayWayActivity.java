/*
 * Shows an order summary (user, order type, order id and an optional amount) from the launching
 * intent, with credit card payment as the only visible way to pay. onCreate sets the layout, then
 * loadIntentData fills the fields that initViews writes into the views, so that order matters.
 * Tapping credit_pay hands the order to PayWaySubmitActivity through CreditPayListener.
 */
package com.android.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;


public class PayWayActivity extends BaseActivity {
	
	TextView userIdView,orderTypeView,orderIdView,moneyView;
	View moneyLayout;
	
	String userId;
	String orderType;
	String orderId;
	String busMain;
	String money;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_payway);
		loadIntentData();
		initViews();
	}
	
	public void loadIntentData(){
		
		Intent intent=getIntent();
		
		userId = intent.getStringExtra("userid");
		orderType= intent.getStringExtra("order_type");
		orderId = intent.getStringExtra("order_id");
		busMain = intent.getStringExtra("sys_BusMain");
		money = intent.getStringExtra("money");
	}
	
	public void initViews(){
		userIdView = (TextView)findViewById(R.id.userid_textView);
		orderTypeView = (TextView)findViewById(R.id.order_type_textView);
		orderIdView = (TextView)findViewById(R.id.order_id_textView);
		moneyLayout = (View)findViewById(R.id.show_order_money);
		moneyView = (TextView)findViewById(R.id.money_textView);
		
		// The money row is hidden when the extra is missing, empty or exactly "0". A value such as
		// "25" shows as "25元", while "0.00" still shows because only the literal "0" is matched.
		if (CommonUtil.isEmpty(money) || money.equals("0")) {
			moneyLayout.setVisibility(View.GONE);
		}else{
			moneyLayout.setVisibility(View.VISIBLE);
			moneyView.setText(money+"元");
		}
		userIdView.setText(userId);
		orderTypeView.setText(orderType);
		orderIdView.setText(orderId);
		findViewById(R.id.credit_pay).setOnClickListener(new CreditPayListener(this));
		// Save-card payment is always hidden, which leaves credit card as the only option.
		findViewById(R.id.savecard_pay).setVisibility(View.GONE);
		
	}

	@Override
	protected void initView() {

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

		// Back finishes this screen and reports the key as handled; other keys go to the base
		// class.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		
	}
}
