/*
 * Relays a periodic check: when an intent with action "SHBServicecheck" arrives and the static
 * paused flag is false, it sends a "com.galvenix.action.send.msg" broadcast with "alarm" as its
 * extra. That is the action SHBService's message receiver listens for.
 */
package com.galvenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvenix.calllog.DebugLog;

/**
 * 闹钟广播接收者。
 * 
 */
public class Alarmreceiver extends BroadcastReceiver {

	/** 为true时不再发送闹钟广播。 */
	public static boolean paused = false;

	/**
	 * 发送闹钟广播。
	 */
	private void sendAlarmBroadcast(Context context, String msg) {
		// Blank or whitespace-only messages are dropped, so no broadcast goes out for them.
		if(!msg.trim().equals("")) {
			Intent pushIntent = new Intent("com.galvenix.action.send.msg");
			pushIntent.putExtra("alarm", msg);
			context.sendBroadcast(pushIntent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals("SHBServicecheck")) {
			if(paused == false) {
				sendAlarmBroadcast(context, "alarm");
				DebugLog.log("SHBServicecheck===================================================");
			}
		}
	}
}
