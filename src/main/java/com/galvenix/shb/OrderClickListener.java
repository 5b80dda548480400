/*
 * On a tap, switches to the screen named MyOrderActivity through CommonUtil.jumpToActivity and
 * passes the app object along.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

// 查看订单
class OrderClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	OrderClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CommonUtil.jumpToActivity(this.activity, "MyOrderActivity", this.activity.app);
	}

}
