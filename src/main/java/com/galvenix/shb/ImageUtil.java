/*
 * Computes BitmapFactory sample sizes from an image's decoded bounds, and resolves a content URI
 * to a file path through the media store. calculateInSampleSize takes a raw ratio from
 * computeSampleSize and rounds it up, to a power of two up to 8 or to a multiple of 8 beyond that.
 */
package com.galvenix.shb;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片压缩工具类
 */
public final class ImageUtil {
	/**
	 * 图片按比例大小压缩方法
	 * 
	 * @param options
	 *            （根据图片的URI获取的图片initWidth，initHeight）
	 * @param width
	 *            （最小边长，-1 表示不限）
	 * @param maxPixels
	 *            （最大像素数，-1 表示不限）
	 * @return（计算的图片缩放比例）
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int width, int maxPixels) {
		final int minSideLength = width;
		final int maxNumOfPixels = maxPixels; // w*h=最大像素数
		int roundedSize = 1;
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);
		// Example: a raw 3 becomes 4, a raw 8 stays 8, and a raw 10 becomes (10+7)/8*8 = 16.
		if (initialSize <= 8) {
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// Smallest ratio that keeps the decoded pixel count within maxNumOfPixels; for 2000x1500
		// and 1,000,000 pixels it is ceil(sqrt(3)) = 2.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		// Largest ratio that still keeps both sides at least minSideLength; -1 means no side limit
		// and yields 150.
		int upperBound = (minSideLength == -1) ? 150 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));
		// When the two bounds conflict, the pixel limit wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 根据URI查找该文件的绝对路径
	 * 
	 * @param imageUri
	 *            选择后的图片URI
	 * @param activity
	 *            获取路径的活动
	 * @return 返回选中图片在本地的绝对路径
	 */
	protected static String getRealPathFromUri(Uri imageUri, Activity activity) {
		// Reads the DATA column from the first row; managedQuery ties the cursor's lifetime to the
		// activity.
		Cursor cursor = activity.managedQuery(imageUri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor
				.moveToFirst();
		return cursor.getString(cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
	}
}
