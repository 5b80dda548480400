package com.c.a.util;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Provides convenient calculations and maths operations for {@link ImageSize}
 * 提供便捷的计算和数学的操作图片大小
 */
public final class ImageSizeUtils {

	/**
	 * Maximum bitmap size: the GL max texture size, but at least 2048x2048 pixels
	 */
	private static ImageSize maxBitmapSize;
	static {
        // Runs once at class load. If the GL query leaves the array at 0, the 2048 floor applies.
        // Both sides use the same value.
        int[] maxBitmapSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxBitmapSize, 0);
        int maxWidth = Math.max(maxBitmapSize[0], 2048);
        ImageSizeUtils.maxBitmapSize = new ImageSize(maxWidth, maxWidth);
	}

	/**
	 * Defines target size for image aware view. Width and height come from the target
	 * {@link ImageAware aware view}; when they aren't positive, the ones of maxImageSize are used.
	 */
	public static ImageSize defineTargetSizeForView(ImageAware imageAware, ImageSize maxImageSize) {
		int width = imageAware.getWidth();
		// Each side falls back on its own. For example, a 0x300 view with a 480x800 maximum gives
		// 480x300.
		if (width <= 0) width = maxImageSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0) height = maxImageSize.getHeight();

		return new ImageSize(width, height);
	}

	/**
	 * Computes minimal sample size for downsampling image so that it fits into
	 * {@link #maxBitmapSize maximum allowed bitmap size}.
	 */
	public static int computeMinImageSampleSize(ImageSize srcSize) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = maxBitmapSize.getWidth();
		int targetHeight = maxBitmapSize.getHeight();

		// Ceiling keeps the result inside the limit. A 5000x3000 source against 2048 gives
		// ceil(2.44)=3 and ceil(1.46)=2, so 3.
		int widthScale = (int) Math.ceil((float) srcWidth / targetWidth);
		int heightScale = (int) Math.ceil((float) srcHeight / targetHeight);

		return Math.max(widthScale, heightScale);
	}

	
	/**
	 * Computes sample size for downsampling image according {@link ViewScaleType}.<br />
	 * @param srcSize Original image size
	 * @param targetSize Size of target {@link ImageAware view}
	 * @param viewScaleType {@link ViewScaleType}
	 * @param hasSrcAspectRatio If true, the sample size is a power of 2
	 */
	public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
			boolean hasSrcAspectRatio) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		int scale = 1;
		// Any scale type other than these two keeps scale 1.
		switch (viewScaleType) {
			case FIT_INSIDE:
				if (hasSrcAspectRatio) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// 图像刻度是不断增加2的幅度
					while ((halfWidth / scale) >= targetWidth || (halfHeight / scale) >= targetHeight) {
						scale *= 2;
					}
				} else {
					// 拉伸或裁剪图像
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
			case CROP:
				if (hasSrcAspectRatio) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// With && it stops as soon as one side would fall below the target, so both
					// sides stay at least the target. For 4000x1000 into 500x500 this gives 2.
					while ((halfWidth / scale) >= targetWidth && (halfHeight / scale) >= targetHeight) {
						scale *= 2;
					}
				} else {
					// Integer division; the smaller ratio keeps both sides at or above the target.
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
		}

		// A source smaller than the target gives 0 from integer division, so the result is clamped
		// to at least 1.
		if (scale < 1) {
			scale = 1;
		}

		return scale;
	}
	
	/**
	 *计算图像缩放大小根据{@link ViewScaleType}
	 * @param srcSize Original image size
	 * @param targetSize Size of target {@link ImageAware view}
	 * @param viewScaleType {@link ViewScaleType}
	 * @param hasSrcAspectRatio If false, the image is only scaled down; if true, it is scaled whenever both sides differ
	 */
	public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
			boolean hasSrcAspectRatio) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		int destWidth;
		int destHeight;
		// FIT_INSIDE fits by the larger ratio and CROP by the smaller. For src 1000x500 into
		// 200x200 with FIT_INSIDE, the ratios are 5 and 2.5, so dest is 200x100.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;
		// The scale is dest width over src width (0.2 in that example). Without the flag it only
		// ever shrinks; with it, any change to both sides scales, including upscaling.
		if ((!hasSrcAspectRatio && destWidth < srcWidth && destHeight < srcHeight) || (hasSrcAspectRatio && (destWidth != srcWidth && destHeight != srcHeight))) {
			scale = (float) destWidth / srcWidth;
		}
		
		return scale;
	}
}
