package com.galvenix.shb;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvenix.driverhire.R;

import java.util.ArrayList;

/**
 * 拍照页面：预览相机，拍下的照片存到 imageDir，缩略图列在下方；完成时把路径以 imgPath、结果码 2 返回。
 */
public class SHB_Camera extends Activity {
	static String imageDir = Environment.getExternalStorageDirectory() + "/YMImage";
	Camera camera;
	Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);
	String photoPath;
	ArrayList<String> imagePaths = new ArrayList<String>();
	LinearLayout imageContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shb_camera);
		((FrameLayout) findViewById(R.id.preciew)).addView(new CameraPreview());
		imageContainer = (LinearLayout) findViewById(R.id.linearlayout_images);
		findViewById(R.id.camera_exit).setOnClickListener(new CameraCloseListener(this));
		findViewById(R.id.camera_photo).setOnClickListener(new CameraCaptureListener(this));
		findViewById(R.id.camera_ok).setOnClickListener(new CameraDoneListener(this));
	}

	/** 拍照后重新开始预览 */
	void initPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	/** 加一张缩略图，删除键的 tag 是它的路径 */
	void addImage(String path) {
		View item = LayoutInflater.from(this).inflate(R.layout.shb_camera_item, null);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1, 150 * 150);
		options.inJustDecodeBounds = false;
		((ImageView) item.findViewById(R.id.photoshare_item_image)).setImageBitmap(BitmapFactory.decodeFile(path, options));
		ImageView delete = (ImageView) item.findViewById(R.id.photoshare_item_delete);
		delete.setTag(path);
		delete.setOnClickListener(new CameraRemoveImageListener(this, item, delete));
		imagePaths.add(path);
		imageContainer.addView(item);
	}

	/** 相机预览，打开与释放由 CameraSurfaceCallback 跟随 surface */
	class CameraPreview extends SurfaceView {
		final SHB_Camera activity = SHB_Camera.this;

		CameraPreview() {
			super(SHB_Camera.this);
			getHolder().addCallback(new CameraSurfaceCallback(this));
		}
	}
}
