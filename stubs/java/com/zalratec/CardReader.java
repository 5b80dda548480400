// Stand-in for the card reader library: the reader's states, pin keys, decode errors and listener.
package com.zalratec;

import java.util.HashMap;

public class CardReader {
	public enum ReaderState { STATE_IDLE, STATE_WAITING_FOR_DEVICE, STATE_RECORDING }

	/** Nothing is decoded without a reader, so no decode error is ever raised here. */
	public enum DecodeError { }

	public enum PinKey { KEY_UNKNOWN, KEY_PIN, KEY_BACK, KEY_CANCEL, KEY_ENTER, KEY_CLEAR, KEY_ENTER_WITHOUT_PIN }

	public interface ReaderListener {
		void onWaitingForDevice();

		void onNoDeviceDetected();

		void onDevicePlugged();

		void onDeviceUnplugged();

		void onError(int code, String message);

		void onTimeout();

		void onInterrupted();

		void onWaitingForCardSwipe();

		void onWaitingForPinEntry();

		void onCardSwipeDetected();

		void onEPBDetected();

		void onDecodeError(DecodeError error);

		void onPinEntryDetected(PinKey key);

		void onDecodeCompleted(HashMap data);

		void onGetKsnCompleted(String ksn);

		void onSetMasterKeyCompleted(boolean ok);

		void onExchangeDataReceived(byte[] data);

		void onReturnPinPadMappingFromViPOS(String mapping);

		void onReturnEPBFromViPOS(String epb);

		void onApduResponseReceived(String response);

		void onBatchApduResponseReceived(HashMap responses);

		void onEncryptDataCompleted(String ksn, String encWorkingKey, String encData);
	}
}
