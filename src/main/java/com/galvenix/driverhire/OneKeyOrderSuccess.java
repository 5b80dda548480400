/*
 * Confirms a placed order by showing the order time and address, passed in the "time" and
 * "address" extras, under the title 系统决策中. The back key closes the screen and opens
 * PersonnelListActivity. The on-screen back button is handled by SuccessBackClickListener.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;

/**
 * 类说明:下单成功
 */
public class OneKeyOrderSuccess extends BaseActivity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Like the other screens, this needs initView to have bound the views before
		// super.onCreate returns.
		titleView.setText("系统决策中");
		backButton.setOnClickListener(new SuccessBackClickListener(this));
		intent = getIntent();
		if (intent != null) {
			time = intent.getStringExtra("time");
			address = intent.getStringExtra("address");
		}
		// If an extra is missing, string concatenation prints "null" after the label.
		orderTimeView.setText("下单时间："+ time);
		orderAddressView.setText("下单地点：" + address);
	}
	
	/**************************FIELDS**************************/
	private Button backButton;
	private TextView orderTimeView,orderAddressView;
	private String time;
	private String address;
	private TextView titleView;
	Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.edj_onekeyordersuccess_activity);
		backButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);
		orderTimeView = (TextView) findViewById(R.id.tv_ordertime);
		orderAddressView = (TextView) findViewById(R.id.tv_orderaddress);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			OneKeyOrderSuccess.this.finish();
			// finish() only marks the activity to close, so the new activity can still be started
			// from here.
			startActivity(new Intent(OneKeyOrderSuccess.this, PersonnelListActivity.class));
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
