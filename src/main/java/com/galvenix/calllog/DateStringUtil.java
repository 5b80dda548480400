package com.galvenix.calllog;

public class DateStringUtil {
	/**
	 * Expects "yyyy-MM-dd HH:mm:ss" or at least 10 chars, e.g. "2024-01-02 ..." gives
	 * "2024/01/02". Shorter input throws.
	 */
	public static String formatDate(String date) {
		// yyyy-MM-dd HH:mm:ss
		String year = date.substring(0, 4);
		String month = date.substring(5, 7);
		String day = date.substring(8, 10);
		return year + "/" + month + "/" + day;
	}
	
	public static String firstSegment(String number){
		// Returns the text before the first dot, e.g. "12.50" gives "12". Empty input gives "".
		return !CommonUtil.isEmpty(number) ? number.split("[.]")[0] : "";
	}
}
