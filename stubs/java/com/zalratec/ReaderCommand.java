// Stand-in for the card reader library: the kinds of reader command.
package com.zalratec;

final class ReaderCommand {
	enum CommandType {
		ENABLE_SWIPE_WITH_RANDOM_NUMBER, EXCHANGE_APDU, BATCH_EXCHANGE_APDU, GET_KSN_BY_COMMAND, GET_DEVICE_INFO, GET_BATTERY_VOLTAGE
	}
}
