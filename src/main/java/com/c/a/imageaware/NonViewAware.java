/*
 * Describes an image load target with no view. It reports the fixed size and scale type given at
 * construction, never counts as collected, and accepts any drawable or bitmap without showing it,
 * so a loader can handle an image URI with no widget attached.
 */
package com.c.a.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Image target without a {@link View View}.<br />
 * Holds only the image URI, the target size and the scale type.
 */
public class NonViewAware implements ImageAware {

	protected final String imageUri;
	protected final ImageSize imageSize;
	protected final ViewScaleType scaleType;
    
    
	public NonViewAware(String imageUri, ImageSize imageSize, ViewScaleType scaleType) {
		this.imageUri = imageUri;
		this.imageSize = imageSize;
		this.scaleType = scaleType;
	}

	@Override
	public int getWidth() {
		return imageSize.getWidth();
	}

	@Override
	public int getHeight() {
		return imageSize.getHeight();
	}

	@Override
	public ViewScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public View getWrappedView() {
		return null;
	}

	@Override
	public boolean isCollected() {
		return false;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", which fall back to this object's identity hash.
	 * Any other URI yields its string hash, so two instances for one URI share an id.
	 */
	@Override
	public int getId() {
		return TextUtils.isEmpty(imageUri) ? super.hashCode() : imageUri.hashCode();
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		return true;
	}
}
