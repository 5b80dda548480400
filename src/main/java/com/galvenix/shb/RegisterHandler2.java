/*
 * Turns the registration screen's message codes into feedback on the UI thread. Codes 1 and 2
 * report the code send, 3 closes the screen after a successful registration, 4, 5, 6 and 8 show
 * failure toasts, and 7 opens a timeout alert.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

/**
 * 注册页使用的消息处理对象
 */
class RegisterHandler2 extends Handler{

	final SHB_RegisterActivity activity;
	RegisterHandler2(SHB_RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 取消运行方法的执行
		activity.handler.removeCallbacks(activity.hideRunnable);

		// Each message first removes the pending 15 s hideRunnable, so any reply, even a code-send
		// result, stops the timeout from firing.
		switch (msg.what) {
		case 1:
			CommonUtil.showShortToast("已发送", activity);
			break;
			
		case 2:
			CommonUtil.showShortToast("发送失败", activity);
			break;
			
		case 3:
			activity.finish();
			break;

		case 4:
			CommonUtil.showShortToast("注册失败", activity);
			break;

		case 5:
			CommonUtil.showShortToast("用户已存在", activity);
			break;

		case 6:
			CommonUtil.showShortToast("验证失败", activity);
			break;
		case 8:
			CommonUtil.showShortToast("本手机已绑定用户已存在", activity);
			break;

		case 7:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定", new RegisterTimeoutDialogListener(this));
			builder.show();
			break;
		}
	}
}
