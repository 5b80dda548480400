// Stand-in for ShareSDK: a share target; share() reports what was shared to its listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	public static class ShareParams {
		public String text;
		public String imagePath;
	}

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/** Something must be shared: neither text nor image is an error. */
	public void share(ShareParams sp) {
		if (listener == null) return;
		boolean noText = sp.text == null || sp.text.length() == 0, noImage = sp.imagePath == null || sp.imagePath.length() == 0;
		if (noText && noImage) {
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share to " + name));
			return;
		}
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("platform", name);
		if (!noText) res.put("text", sp.text);
		if (!noImage) res.put("imagePath", sp.imagePath);
		listener.onComplete(this, ACTION_SHARE, res);
	}
}
