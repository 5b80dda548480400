/*
 * Shows a set of photos in a Gallery, taking their URLs from one intent extra. onCreate prepares
 * the app directory and calls loadPhotos. loadPhotos splits the extra into a list, binds a
 * PhotoAdapter to that list and to the static pictureCache, and posts message 11 to the
 * PhotoHandler. LoadPhotoTask fetches one URL off the main thread. It reads the bytes from the app
 * directory if they are already saved, or downloads and saves them otherwise. It then caches the
 * decoded bitmap under its URL and posts message 10 to the same handler.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ImageDownloader;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看图片
 */
public class SHB_PhotoActivity extends BaseActivity {
	/**
	 * Static, so it outlives each activity instance and is shared by all of them; keys are photo
	 * URLs plus the fixed placeholder key set in loadPhotos.
	 */
	public static HashMap pictureCache = new HashMap();
	private Gallery galleryView;
	public PhotoAdapter adapter;
	String photoUrls ;
	int selectedPosition = 0;
	/**
	 * The same list instance is handed to the adapter, so changes to it are what the Gallery
	 * shows.
	 */
	List photos = new ArrayList();//拿到的没有下载完成的数据解析
	List backupPhotos = new ArrayList();//拿到的数据解析
	Handler handler = new PhotoHandler(this);//控制加载进度，图片显示


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shb_show_order_photo);

		FileUtils.createAppDir(this);
		loadPhotos();

	}

	public void loadPhotos() {

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.jz_icon);
		// The placeholder bitmap goes into the cache that the adapter receives, under a key that
		// cannot clash with a URL taken from the extra.
		pictureCache.put("background_non_load", bitmap);
		galleryView = (Gallery) this.findViewById(R.id.galleryima);
		// Both lists are cleared first so a repeated call replaces their contents instead of
		// appending a second copy of every URL.
		if(photos != null && photos.size() > 0) {
			photos.clear();
		}
		if(backupPhotos != null && backupPhotos.size() > 0){
			backupPhotos.clear();
		}

		List addedPhotos = new ArrayList();
		if(addedPhotos != null && addedPhotos.size() > 0) {
			addedPhotos.clear();
		}
		Intent intent = getIntent();
		if(intent != null){
			// With no intent, photoUrls keeps whatever value it already had, which is null on the
			// first call.
			photoUrls = intent.getStringExtra("shb_opder_photo_urls");
		}
		List picPaths = CommonUtil.splitToUrlList(photoUrls);
		photos.addAll(picPaths);//解析数据之后
		backupPhotos.addAll(picPaths);//解析数据之后
		adapter = new PhotoAdapter(photos, this, pictureCache);
		galleryView.setAdapter(adapter);
		// With zero URLs the Gallery is removed from the layout rather than shown empty.
		if(photos != null && photos.size() == 0) {
			galleryView.setVisibility(View.GONE);
		}
		else {
			galleryView.setVisibility(View.VISIBLE);
		}

		galleryView.setOnItemSelectedListener(new PhotoItemSelectedListener(this));
		// Posted only after the adapter and listener are in place, so the handler sees a fully
		// bound Gallery.
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
	}

	final void startDownloadThread() {
		PhotoPreloadTask preloadTask = new PhotoPreloadTask(this);
		Thread downloadThread = new Thread(preloadTask);
		downloadThread.start();

	}


	class LoadPhotoTask extends AsyncTask {
		@Override
		protected void onPostExecute(Object bitmap) {
			deliverBitmap((Bitmap) bitmap);
		}

		@Override
		protected Object doInBackground(Object... urls) {
			// The varargs array is cast to String[], and downloadBitmap uses only its first
			// element.
			return downloadBitmap((String[]) urls);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		protected void deliverBitmap(Bitmap result) {
			super.onPostExecute(result);
		}

		protected Bitmap downloadBitmap(String... urls) {
			Bitmap bitmap = null;
			try {
				String url = urls[0];
				if(!FileUtils.existsInAppDir(url)) {
					ImageDownloader loader =  new ImageDownloader();
					byte[] tempRet =loader.downloadBytes(SHB_PhotoActivity.this, url);
					// decodeByteArray returns null for bytes it cannot decode, and that null is
					// still cached under the URL.
					bitmap = BitmapFactory.decodeByteArray(tempRet, 0, tempRet.length);
					pictureCache.put(url, bitmap);
					System.out.println("++++++++++++"+url);
					FileUtils.saveFile(url, tempRet);
				}
				else {
					byte[] tempRet = FileUtils.readAppFileBytes(url);
					bitmap = BitmapFactory.decodeByteArray(tempRet, 0, tempRet.length);
					pictureCache.put(url, bitmap);
				}
				// Message 10 is sent only after a bitmap has been cached; any exception skips it
				// and the task returns null.
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);

			} catch(Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still falls through to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void onDestroy() {
		if(CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onDestroy");
		}
		super.onDestroy();
	}

}
