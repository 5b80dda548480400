// Stand-in for the card reader library: one command to a reader on the headset jack; no reader answers here, so it reports no device or waits out its timeout.
package com.zalratec;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.zalratec.ReaderCommand.CommandType;

import java.util.HashMap;

final class CommandTask implements Runnable {
	enum ReaderEvent {
		ERROR, TIMEOUT, INTERRUPTED, FAIL_TO_START, NO_DEVICES_DETECTED, RECORDING_CARD, RECORDING_PIN, FAIL_TO_START_CARD_SWIPE,
		FAIL_TO_ENTER_PIN_ENTRY, CARD_SWIPE_DETECTED, EPB_DETECTED, DECODE_PIN_FAIL, DECODE_EPB_FAIL, DECODE_CARD_FAIL,
		NO_EXCHANGE_DATA_RESPONSE_DETECTED, DECODE_EXCHANGE_DATA_RESPONSE_FAIL, DECODE_PIN_SUCCESS, DECODE_EPB_SUCCESS,
		PIN_ENTER_WITHOUT_PIN, PIN_ENTRY_CANCEL, DECODE_KSN_SUCCESS, DECODE_CARD_SUCCESS, DECODE_CARD_WITH_PIN_ENTRY_NOT_REQUIRED,
		DECODE_DEVICE_INFO_SUCCESS, DECODE_BATTERY_VOLTAGE_SUCCESS, NO_KSN_DETECTED, DECODE_KSN_FAIL, NO_ACK_DETECTED, DECODE_ACK_FAIL,
		NO_APDU_RESPONSE_DETECTED, DECODE_APDU_RESPONSE_FAIL, BATCH_EXCHANGE_APDU, DECODE_APDU_RESPONSE_SUCC, INVALID_INPUT_DATA,
		DECODE_EXCHANGE_DATA_RESPONSE_SUCC, NO_ENCRYPTED_DATA_DETECTED, DECODE_ENCRYPTED_DATA_FAIL, DECODE_ENCRYPTED_DATA_SUCCESS,
		SET_MASTER_KEY_SUCC, SET_MASTER_KEY_FAIL, INVALID_WORKING_KEYS, WORKING_KEYS_RECEIVE_FAILED
	}

	private final Handler handler;
	private final Context context;
	private final CommandType type;
	private final long timeoutMs;
	private final String data;
	private final HashMap apdus;
	private long deadline;
	private boolean cancelled, ended;

	/** option is -1 when unused; data is hex of dataLength bytes. */
	CommandTask(Handler handler, Context context, CommandType type, double timeoutSeconds, int option, String data, int dataLength) {
		this(handler, context, type, timeoutSeconds, data != null && data.matches("[0-9A-Fa-f]*") && data.length() / 2 == dataLength ? data : null, null);
	}

	CommandTask(Handler handler, Context context, CommandType type, double timeoutSeconds, HashMap apdus) {
		this(handler, context, type, timeoutSeconds, null, apdus);
	}

	private CommandTask(Handler handler, Context context, CommandType type, double timeoutSeconds, String data, HashMap apdus) {
		this.handler = handler;
		this.context = context;
		this.type = type;
		this.timeoutMs = (long) (timeoutSeconds * 1000);
		this.data = data;
		this.apdus = apdus;
	}

	private void post(ReaderEvent e) {
		handler.sendMessage(handler.obtainMessage(2, e.ordinal(), 0, ""));
	}

	/** Starts the command's clock; false when it cannot be sent at all. */
	synchronized boolean begin() {
		deadline = System.currentTimeMillis() + timeoutMs;
		if (!((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
			end(ReaderEvent.NO_DEVICES_DETECTED);
		} else if (data == null && apdus == null && (type == CommandType.ENABLE_SWIPE_WITH_RANDOM_NUMBER || type == CommandType.EXCHANGE_APDU)) {
			end(ReaderEvent.INVALID_INPUT_DATA);
		} else if (type == CommandType.ENABLE_SWIPE_WITH_RANDOM_NUMBER) {
			post(ReaderEvent.RECORDING_CARD);
		}
		return !ended;
	}

	private void end(ReaderEvent e) {
		if (ended) return;
		ended = true;
		post(e);
	}

	/** Waits for the reader's answer until cancelled or timed out; none comes here. */
	private synchronized Object await(ReaderEvent silence) {
		long left;
		while (!ended && !cancelled && (left = deadline - System.currentTimeMillis()) > 0) {
			try {
				wait(left);
			} catch (InterruptedException e) {
				cancelled = true;
			}
		}
		end(cancelled ? ReaderEvent.INTERRUPTED : silence);
		return null;
	}

	public void run() {
		if (begin()) await(type == CommandType.EXCHANGE_APDU || type == CommandType.BATCH_EXCHANGE_APDU ? ReaderEvent.NO_APDU_RESPONSE_DETECTED : ReaderEvent.TIMEOUT);
	}

	String getKsn() {
		return (String) await(ReaderEvent.NO_KSN_DETECTED);
	}

	HashMap getDeviceInfo() {
		return (HashMap) await(ReaderEvent.TIMEOUT);
	}

	String getBatteryVoltage() {
		return (String) await(ReaderEvent.TIMEOUT);
	}

	synchronized void cancel() {
		cancelled = true;
		notifyAll();
	}
}
