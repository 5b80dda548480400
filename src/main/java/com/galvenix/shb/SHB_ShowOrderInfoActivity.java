/*
 * Shows one posted order with its text fields and a gallery of its images. onCreate reads a
 * serialized ShowOrderEntry from the showordersinfo extra and fills the title, content, time and
 * name views. AddImages turns the entry's status string into a URL list and binds it to a Gallery
 * through PhotoAdapter, then sends message 11 to the handler. ImageLoadTask loads one URL from the
 * app directory or the network and caches the bitmap in the static imageCache. It then sends
 * message 10 so the handler can refresh the views.
 */
package com.galvenix.shb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShowOrderEntry;
import com.galvenix.driverhire.R;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ImageDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHB_ShowOrderInfoActivity extends BaseActivity {
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	private TextView titleView,timeView,contentView,nameView;
	private TextView titleLabel;
	private Button backButton;
	private ShowOrderEntry orderInfo;
	String imageKey;
	private Gallery gallery;
	/**
	 * Static, so bitmaps are shared by every instance and kept across screens; keys are image URLs
	 * plus the background_non_load placeholder.
	 */
	public static HashMap imageCache = new HashMap();
	public PhotoAdapter imageAdapter;
	int currentIndex =  0;
	List<String> imageUrls = new ArrayList();
	List<String> imageUrlsBackup = new ArrayList();
	Handler handler = new ShowOrderInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_show_order_info);
		if (getIntent() != null) {
			// The ShowOrderEntry extra is required, since its fields are read right below without
			// a null check.
			orderInfo = (ShowOrderEntry) this.getIntent().getExtras().getSerializable("showordersinfo");
		}
		//~~~定位~~~
		titleView = (TextView) findViewById(R.id.order_title);
		contentView = (TextView) findViewById(R.id.order_content);
		timeView = (TextView) findViewById(R.id.order_time);
		nameView = (TextView) findViewById(R.id.order_name);
		titleView.setText(orderInfo.getTitle());
		contentView.setText(orderInfo.getContent());
		timeView.setText(orderInfo.getCreateTime());
		nameView.setText(orderInfo.getLastModified());

		titleLabel = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.butt_left);
		titleLabel.setText("晒单详情");
		FileUtils.createAppDir(SHB_ShowOrderInfoActivity.this);
		AddImages();
		backButton.setOnClickListener(new InfoFinishClickListener(this));
	}
	
	public void AddImages(){
		Bitmap bit_background = BitmapFactory.decodeResource(getResources(),R.drawable.jz_icon);
		// Placeholder bitmap stored under a fixed key, beside the URL entries, for images not yet
		// loaded.
		imageCache.put("background_non_load",bit_background);
		gallery = (Gallery) findViewById(R.id.galleryima);
		if(imageUrls!=null && imageUrls.size()>0){
			imageUrls.clear();
		}
		if(imageUrlsBackup!=null && imageUrlsBackup.size()>0){
			imageUrlsBackup.clear();
		}
		List<String> tempList = new ArrayList();
		if(tempList!=null && tempList.size()>0){
			tempList.clear();
		}
		imageKey = orderInfo.getStatus();
		// imageUrls is handed to the adapter; imageUrlsBackup receives the same entries as a
		// separate list.
		List list = CommonUtil.splitToUrlList(imageKey);
		imageUrls.addAll(list);
		imageUrlsBackup.addAll(list);
		imageAdapter = new PhotoAdapter(imageUrls,
				SHB_ShowOrderInfoActivity.this, imageCache);
		gallery.setAdapter(imageAdapter);

		// Starts the gallery at its middle item; with 5 images, 5/2 selects index 2.
		gallery.setSelection(gallery.getCount()/2);
		if(imageUrls!=null && imageUrls.size()==0){
			// 8 and 0 are View.GONE and View.VISIBLE, so the gallery is hidden when there are no
			// URLs.
			gallery.setVisibility(8);
		}else{
			gallery.setVisibility(0);
		}
		
		gallery.setOnItemClickListener(new PhotoClickListener(this));
		gallery.setOnItemSelectedListener(new PhotoSelectedListener(this));
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
	}

	final void startImageLoading(){
		// 新开线程，监听图片
		PhotoPreloadRunnable run = new PhotoPreloadRunnable(this);
		// The preload runnable runs on a plain new thread, not on the UI thread.
		new Thread(run).start();
	}
	 
	 /**
	  * Only the first URL argument is used. The result is the decoded bitmap, or null if loading
	  * failed.
	  */
	 class ImageLoadTask extends AsyncTask<String, Object, Object> {

			
			@Override
			protected Object doInBackground(String... urls) {
				return decodeImage(urls);
			}
			@Override
			protected void onPostExecute(Object result) {
				postBitmap((Bitmap)result);
			}
			@Override
			protected void onCancelled() {
				//取消

				super.onCancelled();
			}
			protected void postBitmap(Bitmap result){
				super.onPostExecute(result);
			}
			protected Bitmap decodeImage(String... params){
				Bitmap bitMap = null;
				try{

					
					String urlpath=params[0];
					// A copy already in the app directory is decoded from disk. Otherwise the
					// bytes are downloaded, decoded, cached and also written to storage when the
					// SD card is mounted.
					if(!FileUtils.existsInAppDir(urlpath)){
					ImageDownloader downloader = new ImageDownloader(); 
					//要显示的图片数据
					byte[] imgbuffer = downloader.download(SHB_ShowOrderInfoActivity.this, urlpath);

					bitMap = BitmapFactory.decodeByteArray(imgbuffer, 0,
							imgbuffer.length);
					imageCache.put(urlpath, bitMap);
					System.out.println("++++++++++++"+urlpath);
					
					if(FileUtils.isSdCardMounted()){
					FileUtils.saveFile(urlpath, imgbuffer);
					}
					}else{
						
						byte[] imgbuffer = FileUtils.readAppFileBytes(urlpath); 

						bitMap = BitmapFactory.decodeByteArray(imgbuffer, 0,
								imgbuffer.length);
						imageCache.put(urlpath, bitMap);
					}
					Message msg = new Message();
					msg.what = 10;
					// Sent from the worker thread; the handler delivers message 10 on its own
					// looper.
					handler.sendMessage(msg);
				}catch (Exception e) {
					// Any failure is only printed; the method then returns null or the bitmap
					// decoded before the failure.
					e.printStackTrace();
				}
				return bitMap;
			}
	 }

	@Override
	protected void onDestroy() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onDestroy");
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen but still passes the key on to the default handling.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
