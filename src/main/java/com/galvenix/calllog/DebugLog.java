package com.galvenix.calllog;

public class DebugLog {
	/**
	 * Prints only when CommonUtil.isDebug is set.
	 */
	public static void log(String message){
		if(CommonUtil.isDebug){
			System.out.println(message);
		}
	}
}
