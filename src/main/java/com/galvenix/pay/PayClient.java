package com.galvenix.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's client for the online payment service, which can't be reached here: a billing
 * stand-in. Every payment is answered unpaid (state 0) unless a test's own call sets
 * {@link #accept} to true, which answers paid (state 2). The answer is posted to the main
 * thread, so it reaches the callback that the caller sets after pay().
 */
public class PayClient {

	public interface PayCallback {
		void onPayResult(int state, String result);
	}

	/** Set only by a test's own call; false declines every payment. */
	public static boolean accept = false;

	private PayCallback payCallback;

	public void setPayCallback(PayCallback callback) {
		this.payCallback = callback;
	}

	public void pay(Activity activity, String orderRef, String subject, String body, double money) {
		final int state = accept ? 2 : 0;
		final String result = orderRef + "," + subject + "," + money + "," + (accept ? "paid" : "unpaid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (payCallback != null) {
					payCallback.onPayResult(state, result);
				}
			}
		});
	}
}
