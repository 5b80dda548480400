/*
 * Shows the failed-transaction page with its title hidden, plus a close button and a retry button
 * whose listeners are separate classes given this activity; back simply finishes it.
 */
package com.galvenix.driverhire;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/*
 * 交易失败
 */

public class RechargeFail extends Activity{
	private TextView titleText;//头部标题
	private Button leftButton;//左边返回键
	private Button retryButton;//失败页按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edj_rechargefail);
		// initViews must run before the lines below, which use the three fields it assigns.
		initViews();
		titleText.setVisibility(View.INVISIBLE);
		leftButton.setOnClickListener(new FailCloseListener(this));
		retryButton.setOnClickListener(new RetryOrderListener(this));
	}
	private void initViews(){
		retryButton=(Button)findViewById(R.id.butt_fail);
		leftButton=(Button)findViewById(R.id.butt_left);
		titleText=(TextView)findViewById(R.id.title);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			RechargeFail.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};
}
