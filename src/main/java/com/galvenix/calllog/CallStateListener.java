package com.galvenix.calllog;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.api.OrderInfo;
import com.galvenix.api.SerializableStub;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listens for call state changes and, once an outgoing call ends, checks the system call log and
 * uploads the result through recorder. It registers itself in the constructor and unregisters
 * after the first call ends.
 */
public class CallStateListener extends PhoneStateListener {
	TelephonyManager telephony;

	Context context;
	OrderInfo recorder;
	long callStartTime;
	boolean inCall = false;

	public CallStateListener(Context context, OrderInfo recorderNew) {
		this.context = context;
		this.recorder = recorderNew;
		telephony = (TelephonyManager) this.context
				.getSystemService("phone");
		startListening();
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Debug-only trace of every state change.
		if (CommonUtil.isDebug) {
			System.out.println("state:" + state);
		}
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			// IDLE also arrives before any call starts; inCall keeps that first IDLE from
			// triggering a lookup.
			if (inCall) {
				inCall = false;
				if (CommonUtil.isDebug) {
					System.out.println("state:stop phone" + state);
				}
				// Stop listening before the lookup so a later IDLE cannot schedule a second check
				// for the same call.
				stopListening();
				// 2s 后查找原始记录
				new SerializableStub();
				try {
					// The check runs 2000 ms later on this thread's Looper, which gives the system
					// time to write the call log entry first. new Handler() needs a Looper on the
					// calling thread.
					new Handler().postDelayed(new CallLogCheckTask(this), 2000);
				} catch (Exception e) {
					Log.e("查询记录Error", e.getMessage());
				}
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			if (CommonUtil.isDebug) {
				System.out.println("state:come call" + state);
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// OFFHOOK marks the start of the call; the time taken here is also the upper bound
			// used by the later log query.
			inCall = true;
			callStartTime = System.currentTimeMillis();// 此为时间戳
			Date date = new Date(callStartTime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = format.format(date);// 格式化时间字符串再作处理
			// Spaces are written as %20, so "2024-01-02 10:00:00" is stored as
			// "2024-01-02%2010:00:00".
			recorder.setCarNo(time.replace(" ", "%20"));
			recorder.setAmount(callStartTime);// 时间戳，当初始化的开始时间戳
			if (CommonUtil.isDebug) {
				System.out.println("state:calling" + state);
			}
			break;
		}
	}
	
	/**
	 * Looks up the newest log entry for number that has type "2" and a date earlier than callDate.
	 * Only the first row of the result is read.
	 */
	final void queryCallLog(Context context, String number, Date callDate) {
		String[] projection = new String[] {
				android.provider.CallLog.Calls.NUMBER,
				android.provider.CallLog.Calls.DATE,
				android.provider.CallLog.Calls.DURATION,
				android.provider.CallLog.Calls.TYPE };
		String calltime = "2";
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sfd.format(callDate);
		// The order here must match the three ? placeholders in selection: number, type, then
		// date.
		String[] selectionArgs = { number, calltime,
				time };
		String selection = "number=? and type=? and date<?";
		Cursor cursor = context.getContentResolver().query(
				CallLog.Calls.CONTENT_URI, projection, selection,
				selectionArgs, "date DESC");
		// If no row matches, nothing is uploaded.
		if (cursor.moveToFirst()) {

			String callNumber = cursor.getString(0);
			String callTime = cursor.getString(1);
			int callduration = cursor.getInt(2);
			int calltype = cursor.getInt(3);

			System.out.println("number:" + "   " + callNumber + "duration:"
					+ "   " + callduration + "date:" + "  " + callTime + "type:"
					+ "   " + calltype);

			// A call counts as connected only if its duration is above zero and its number equals
			// the recorder's phone number exactly. Anything else goes through the not-connected
			// branch.
			boolean conneted = callduration > 0;
			if (conneted && callNumber.equals(recorder.getPhoneNumber())) {
				recorder.setDuration(callduration);
				CommonUtil.threadPool.submit(new ConnectedCallTask(this));
				// The DATE column holds epoch milliseconds as text, so Long.decode turns it into a
				// Date.
				Date oriCall = new Date(Long.decode(callTime));
				String str = "你拨打的电话：" + callNumber + ";通话开始时间是：" +
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(oriCall) +
						";通话时长是：" + callduration;
				if(CommonUtil.isDebug){
					System.out.println("duration:" + callduration + ":" + str);	
					Toast.makeText(context, "接通" + str, Toast.LENGTH_LONG).show();
				}
			} else {
				recorder.setDuration(0L);// 未接通时时长记为0
				CommonUtil.threadPool.submit(new MissedCallTask(this));

				if(CommonUtil.isDebug){
					System.out.println("duration:" + callduration + ":拨打的电话未接通");
					Toast.makeText(context, "拨打的电话未接通" + callduration, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void startListening() {
		telephony.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void stopListening() {
		telephony.listen(this, PhoneStateListener.LISTEN_NONE);
	}

}
