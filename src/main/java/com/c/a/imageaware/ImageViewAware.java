package com.c.a.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Wrapper for Android's {@link ImageView}.<br />
 * Keeps weak reference of ImageView to prevent memory leaks.
 * 
 */
public class ImageViewAware implements ImageAware {


	
	/**
	 * Held weakly so this wrapper never keeps the ImageView alive; every accessor must cope with
	 * get() returning null.
	 */
	protected Reference viewRef;

	/**
	 * 此弱参考的控件
	 */
	public View getWrappedView(){
	    return getImageView();
	}
	
	/**
	 * Constructor, same as {@link #ImageViewAware(android.widget.ImageView, boolean)} with
	 * <b>viewReferencedBySize = true</b>.
	 * 
	 * @param imageView
	 *            ImageView instance
	 */
	public ImageViewAware(ImageView imageView) {
		this(imageView, true);
	}

	
	
	/**
	 * Constructor
	 * 
	 * @param imageView
	 *            ImageView instance
	 * @param viewReferencedBySize
	 *            If <b>true</b> then {@link #getWidth()} and {@link #getHeight()} first take the view's actual
	 *            width and height (unless the layout parameter is wrap_content). When that size isn't positive,
	 *            the layout parameter is used, and after it ImageView's max width or max height.
	 */
	public ImageViewAware(ImageView imageView, boolean viewReferencedBySize) {
		viewRef = new WeakReference<ImageView>(imageView);
		checkActualViewSize = viewReferencedBySize;
	}
	
	protected boolean checkActualViewSize;

	@Override
	public int getWidth() {
		int width = 0;
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// Fallback order: actual width (only when the flag is set and the layout width isn't
			// wrap_content), then the layout parameter, then mMaxWidth; 0 if none is positive.
			if (checkActualViewSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = imageView.getWidth(); // Get actual image width
			}
			// MATCH_PARENT and WRAP_CONTENT are negative constants, so they fail the positive
			// check and fall through to mMaxWidth.
			if (width <= 0 && params != null) width = params.width; // Get layout width parameter
			if (width <= 0) width = getMaxFieldValue(imageView, "mMaxWidth");
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = 0;
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (checkActualViewSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = imageView.getHeight(); // Get actual image height
			}
			if (height <= 0 && params != null) height = params.height; // Get layout height parameter
			if (height <= 0) height = getMaxFieldValue(imageView, "mMaxHeight");
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return null;
	}

	public ImageView getImageView() {
		return (ImageView) viewRef.get();
	}

	@Override
	public boolean isCollected() {
		// True once the garbage collector has cleared the view.
		return viewRef.get() == null;
	}

	@Override
	public int getId() {
		ImageView imageView = (ImageView) viewRef.get();
		// After the view is collected, the id switches to this wrapper's identity hash, so it no
		// longer matches the id it had before.
		return imageView == null ? super.hashCode() : imageView.hashCode();
	}

	/**
	 * 获取ImageView样式最大字段尺寸
	 * @param object
	 *            配置的控件
	 * @param fieldName
	 *            ImageView的字段名
	 * @return 字段值, 不在有效范围内时为0
	 */
	private static int getMaxFieldValue(Object object, String fieldName) {
		int value = 0;
		try {
			// Reads the private ImageView field by reflection; any failure is logged and gives 0.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Non-positive values and Integer.MAX_VALUE both count as unset and give 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return value;
	}


	@Override
	public boolean setImageDrawable(Drawable drawable) {
		// Returns false once the view is collected, so the caller can tell the image was not
		// shown.
		ImageView imageView = getImageView();
        if (imageView != null) {
        	imageView.setImageDrawable(drawable);
                return true;
        }
		return false;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		ImageView imageView = getImageView();
		if (imageView != null) {
        	imageView.setImageBitmap(bitmap);
                return true;
        }
		return false;
	}
}
