/*
 * Failure page that SHB_OnlinePay1's payment callback opens. The top-left button gets its own
 * listener, while the back key broadcasts an order-refresh action, closes both payment pages by
 * name and then closes this one.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.driverhire.R;

public class SHB_OnlinePayFail extends BaseActivity {

	private TextView title;
	
	private Button butt_left;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_onlinepayfail_activity);
		
		title = (TextView) this.findViewById(R.id.title);
		title.setText("在线支付");
		
		butt_left = (Button) this.findViewById(R.id.butt_left);
		butt_left.setOnClickListener(new PayFailHomeListener(SHB_OnlinePayFail.this));
	}
	
	
	
	
	/**
	 * 返回键：通知刷新订单并关闭支付页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The refresh broadcast goes out before the pages close; finishActivity receives
			// getPackageName() plus ".SHB_OnlinePay1" or ".SHB_OnlinePay2".
			Intent intent2 = new Intent("com.galvenix.refurbish.order.data");
			sendBroadcast(intent2);
			EdjApp.finishActivity(getPackageName()+".SHB_OnlinePay1");
			EdjApp.finishActivity(getPackageName()+".SHB_OnlinePay2");
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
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
