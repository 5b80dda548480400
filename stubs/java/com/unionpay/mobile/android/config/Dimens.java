// Stand-in for the UnionPay plug-in: its layout sizes in pixels.
package com.unionpay.mobile.android.config;

public class Dimens {
	public static int padding = 16;
	public static int textPadding = 12;
	public static int buttonHeight = 88;
}
