package com.galvenix.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtils {

	/** 从本地文件读出图片，读不出时返回 null */
	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
