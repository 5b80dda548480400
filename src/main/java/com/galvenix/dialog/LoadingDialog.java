/*
 * Holds one spinner ProgressDialog and its activity in static fields that DismissHandler reads.
 * show builds and displays a new dialog, while dismiss posts message 10 to that handler instead of
 * closing the dialog directly.
 */
package com.galvenix.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 
 *         Description　加载的滚动条工具类
 * 
 */
public class LoadingDialog {

	static ProgressDialog dialog;
	static Activity activity;
	private static Handler handler=new DismissHandler();

	/**
	 * 隐藏等待框
	 */
	public static void dismiss(Context c){
		// The dismissal runs when the handler processes this message, not during this call; the
		// context parameter is not used.
		Message msg=handler.obtainMessage();
		msg.what=10;
		handler.sendMessage(msg);
	}
	/**
	 * @param c
	 *            context
	 * @param msg
	 *            提示语，为传入默认“正在获取数据，请稍后...”
	 */
	public static void show(Context c, String msg) {
		if (null != c) {
			// The cast requires an Activity, and any other Context type throws ClassCastException.
			// Each show replaces the static dialog, so a later dismiss reaches only the newest
			// one.
			activity = (Activity) c;
			if (!activity.isFinishing()) {
				dialog = new ProgressDialog(c);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if (null == msg)
					msg = "正在获取数据，请稍后...";
				dialog.setMessage(msg);
				dialog.setIndeterminate(false);
				dialog.show();
			}
		}
	}

	public static ProgressDialog getDialog() {
		return dialog;
	}

}
