/*
 * Acts on password change messages on the UI thread. Code 7 shows a connection timeout alert and 2
 * a failure toast. Code 1 shows a success toast, opens the success screen and finishes this one.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

/**
 * 处理修改密码的消息
 */
class ResetPwdHandler extends Handler {

	final SHB_ResetPWDActivity activity;
	ResetPwdHandler(SHB_ResetPWDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 取消定时器
		this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
		// Each message first removes the pending timeout runnable, so a reply that arrives in time
		// stops the timeout alert; unknown codes do nothing more.
		switch (msg.what) {
		case 7:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定", new ResetPwdDialogListener(this));
			builder.show();
			break;


		case 2:
			CommonUtil.showShortToast("修改失败", activity.getApplicationContext());
			break;


		case 1:
			CommonUtil.showShortToast("修改成功", activity.getApplicationContext());
			Intent intentt = new Intent(activity,
					SHB_SuccessPWDActivity.class);
			activity.startActivity(intentt);
			activity.finish();
			break;
		}

	}
}
