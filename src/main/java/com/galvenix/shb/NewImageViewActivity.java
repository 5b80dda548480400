/*
 * Shows one image, loaded from the path in the "img" extra, stretched to 400×400 pixels as the
 * view's background. The first touch-down anywhere, or the back key, closes the screen.
 */
package com.galvenix.shb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galvenix.calllog.ImageUtils;
import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

public class NewImageViewActivity extends Activity {
	HeadImageView	imageView;
	String			imagePath;

	Bitmap			bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewimage2);
		imagePath = getIntent().getExtras().getString("img");
		imageView = (HeadImageView) findViewById(R.id.img);
		bitmap = ImageUtils.loadBitmap(imagePath);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();

		// Each axis gets its own factor, so the result is always 400×400 and the aspect ratio
		// changes. For example, an 800×600 image scales by 0.5 and about 0.667.
		matrix.postScale((float) 400 / width, (float) 400 / height);
		Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		BitmapDrawable bd = new BitmapDrawable(b);
		imageView.setBackgroundDrawable(bd);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event consumes the gesture; only ACTION_DOWN triggers finish.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
