// Stand-in for ShareSDK: keeps one Platform per name between initSDK and stopSDK.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
		platforms.clear();
	}

	public static Platform getPlatform(Context context, String name) {
		Platform p = platforms.get(name);
		if (p == null) platforms.put(name, p = new Platform(name));
		return p;
	}

	public static void stopSDK(Context context) {
		platforms.clear();
	}
}
