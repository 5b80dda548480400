/*
 * Shows or hides the activity's progress dialog on the handler's thread: message 0 shows it and
 * message 1 hides it. Both are skipped while the activity is finishing, and other codes do nothing
 * here.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

/**
 * 换价App页面使用的消息处理对象
 */
class PriceWebHandler extends Handler {

	final SHB_PriceWebActivity activity;
	PriceWebHandler(SHB_PriceWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		//线程已被中断时不再处理对话框的显示动作
		if(!Thread.currentThread().isInterrupted()) {

			switch (msg.what) {
			case 0: // 显示对话框
				// The isShowing check stops a second load from showing an already visible dialog
				// again.
				if ( !activity.isFinishing() && !this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.show();
				}
				break;

			case 1: // 隐藏对话框
				if ( !activity.isFinishing() ) {
					this.activity.progressDialog.hide();
				}
				break;

			}
		}
		super.handleMessage(msg);
	}
	
	
}
