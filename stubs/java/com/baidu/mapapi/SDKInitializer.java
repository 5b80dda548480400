// Stand-in for the Baidu map SDK: start-up keeps the application context for the bitmap factory.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static Context context;

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}
}
