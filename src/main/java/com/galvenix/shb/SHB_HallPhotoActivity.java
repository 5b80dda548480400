/*
 * Shows a swipeable pager of photos whose URLs come either from a string extra or, when that extra
 * is absent, from MemberApi.getAlbumPaths for a person id. registHotelReceiver builds one
 * PhotoItem per URL, each with an inflated page showing a placeholder icon, and starts a
 * BitmapLoadTask that reads the image from the app directory or downloads and saves it. Decoded
 * bitmaps go into bitmapCache keyed by URL, and each result is reported to the handler as message
 * 3 carrying the URL, with message 2 added when the decode gives null. The pager adapter shares
 * the photoItems list, and onDestroy recycles every cached bitmap.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ImageDownloader;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SHB_HallPhotoActivity extends BaseUpdateActivity {

	LayoutInflater inflater;
	PhotoPagerAdapter pagerAdapter;
	List<PhotoItem> photoItems;
	private ViewPager photoPager;
	Handler handler;
	/**
	 * Written from the tasks' background threads in decodeBitmap and read by loadBitmap on the UI
	 * thread; recycleBitmaps empties it.
	 */
	HashMap<String, Bitmap> bitmapCache;
	Intent intent;
	String photoUrls;
	Display display;

	/**
	 * Read from the photo_per_id extra, 0 when absent; used only when no URL string was passed.
	 */
	private long perId;

	public SHB_HallPhotoActivity() {
		bitmapCache = new HashMap();
		photoItems = new ArrayList();
		// The handler exists before onCreate, so messages from sendMessageWhat and the load tasks
		// always have a target.
		handler = new HallPhotoHandler(this);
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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		display = getWindowManager().getDefaultDisplay();
		intent = getIntent();
		photoUrls = intent.getStringExtra("jz_shop_photo_urls");
		perId = intent.getLongExtra("photo_per_id", 0L);

		setContentView(R.layout.jz_photo);

		inflater = LayoutInflater.from(this);
		// The adapter must exist before registHotelReceiver, which hands it the item list.
		pagerAdapter = new PhotoPagerAdapter();
		registHotelReceiver();

	}

	protected void onDestroy() {
		recycleBitmaps();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();

	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	public void registHotelReceiver() {
		if (photoUrls != null) {
			List<String> photoList = CommonUtil.splitToList(photoUrls);
			if (photoList != null) {
				for (Iterator iterator = photoList.iterator(); iterator.hasNext();) {
					String s2 = (String) iterator.next();
					PhotoItem photoItem = new PhotoItem();
					// Empty entries are skipped, so there can be fewer pages than list entries.
					if (!CommonUtil.isEmpty(s2)) {
						// Rewrites every occurrence of the substring, e.g. a URL ending
						// x_150a150.jpg becomes x_250a350.jpg.
						photoItem.imageUrl = s2.replace("150a150", "250a350");
						photoItem.itemView = inflater.inflate(R.layout.jz_photo_list, null);
						((ImageView) photoItem.itemView.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
						loadBitmap(photoItem.imageUrl);
						photoItems.add(photoItem);
					}
				}

			}
		} else {
			// The album is looked up on a worker thread; its pages are built back on the UI thread.
			new Thread() { public void run() {
			// Runs on the new thread; everything that touches views is posted back through handler
			// below.
			final List<String> avalilist = MemberApi.getAlbumPaths(perId);
			handler.post(new Runnable() { public void run() {
			// The extra URLs are added only to an empty list returned by getAlbumPaths.
			if (avalilist != null && avalilist.size() <= 0) {
				String[] photourls = intent.getStringArrayExtra("photo_per_urls");
				if (photourls != null) {
					for (String string : photourls) {
						avalilist.add(string);
					}
				}
			}
			if (avalilist != null) {

				PhotoItem photoItem;
				// The update clause adds the item after each pass, so every path becomes a page,
				// an empty one included; an empty path leaves imageUrl empty and loadBitmap
				// returns at once, so that page keeps the icon.
				for (Iterator iterator = avalilist.iterator(); iterator.hasNext(); photoItems.add(photoItem)) {
					String s2 = (String) iterator.next();
					photoItem = new PhotoItem();
					// 相对路径补全为完整地址
					if (!CommonUtil.isEmpty(s2) && !s2.contains("http:") && !s2.contains("https:"))
						s2 = (new StringBuilder()).append("http://photos.example/").append(s2).toString();

					if (s2 != null)
						photoItem.imageUrl = s2.replace("150a150", "250a350");
					photoItem.itemView = inflater.inflate(R.layout.jz_photo_list, null);

					((ImageView) photoItem.itemView.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
					loadBitmap(photoItem.imageUrl);
				}
			}
			sendMessageWhat(1);
			} });
			} }.start();
		}
		// The pager is attached right away with the shared list, which in the thread branch is
		// still empty; items added later show once notifyDataSetChanged runs, as
		// unregistHotelReceiver does.
		photoPager = (ViewPager) findViewById(R.id.photo_pager);
		pagerAdapter.setItems(photoItems);
		photoPager.setAdapter(pagerAdapter);
		photoPager.setCurrentItem(0);
		photoPager.setOnPageChangeListener(new PageChangeListener());
		sendMessageWhat(1);
	}

	public void sendMessageWhat(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	public void sendMessageWithObj(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

	public void unregistHotelReceiver() {
		pagerAdapter.setItems(photoItems);
		pagerAdapter.notifyDataSetChanged();
	}

	public void loadBitmap(String imageUrl) {
		// A URL is downloaded once per screen: this screen's own bitmapCache holds what it has
		// loaded.
		if (imageUrl == null || imageUrl.equals("") || bitmapCache.containsKey(imageUrl))
			return;
		// The URL enters bitmapCache only when decodeBitmap finishes, so a second request for the
		// same URL before then starts another task.
		BitmapLoadTask bitmapDecode = new BitmapLoadTask();
		CommonUtil.cache.put(imageUrl, bitmapDecode);
		bitmapDecode.execute(new String[] { imageUrl });
	}

	/**
	 * Called from onDestroy before the base class teardown runs.
	 */
	public void recycleBitmaps() {
		if (bitmapCache == null)
			return;
		String key;
		// Recycles the bitmap for each key; a null bitmap stored after a failed decode is skipped.
		for (Iterator iterator = bitmapCache.keySet().iterator(); iterator.hasNext();) {
			key = (String) iterator.next();
			if (bitmapCache.get(key) != null)
				((Bitmap) bitmapCache.get(key)).recycle();
		}

		bitmapCache.clear();
	}

	class PhotoItem {
		public String imageUrl;
		public View itemView;

	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int pager) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * Pages are the PhotoItem views themselves: instantiateItem adds the item's view at index 0
	 * and returns it as the page key, which isViewFromObject matches by identity.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {
		public List items;

		public void setItems(List items) {
			this.items = items;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) ((PhotoItem) items.get(position)).itemView);

		}

		public void finishUpdate(View container) {
		}

		public int getCount() {
			return items.size();
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(((PhotoItem) items.get(position)).itemView, 0);
			return ((PhotoItem) items.get(position)).itemView;
		}

		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		public void restoreState(Parcelable parcelable, ClassLoader classloader) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}

		public int getItemPosition(Object object) {
			// Returning -2, PagerAdapter.POSITION_NONE, makes the pager drop and rebuild every
			// page on notifyDataSetChanged.
			return -2;
		}
	}

	class BitmapLoadTask extends AsyncTask {

		/**
		 * Only passes the bitmap to AsyncTask's own onPostExecute; the cache entry and handler
		 * message were already produced in decodeBitmap.
		 */
		protected void deliverBitmap(Bitmap bitmap) {
			super.onPostExecute(bitmap);

		}

		protected Object doInBackground(Object aobj[]) {
			return decodeBitmap((String[]) aobj);
		}

		/**
		 * Uses the URL both as the app file name and as the cache key: a stored file is decoded
		 * directly, otherwise the bytes are downloaded, decoded and then saved under that name.
		 */
		protected Bitmap decodeBitmap(String cache[]) {
			String imageUrl = null;
			ImageDownloader downloader = null;
			byte b[];
			String imagename = null;
			Bitmap bitmap = null;
			try {

				imageUrl = cache[0];
				imagename = imageUrl;
				if (FileUtils.existsInAppDir(imageUrl)) {
					b = (byte[]) FileUtils.readAppFileBytes(imageUrl);
					bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					bitmapCache.put(imagename, bitmap);
					sendMessageWithObj(3, imagename);

				} else {
					downloader = new ImageDownloader();
					b = downloader.download(SHB_HallPhotoActivity.this, imageUrl);
					bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					bitmapCache.put(imagename, bitmap);
					sendMessageWithObj(3, imagename);
					FileUtils.saveFile(imageUrl, b);
				}
				if (bitmap == null) {
					sendMessageWhat(2);
				}

			} catch (Exception ex) {
				ex.printStackTrace();

			}
			// Null here can mean a failed decode, which also sent message 2, or an exception
			// thrown before the decode, in which case no message was sent.
			return bitmap;

		}

		protected void onCancelled() {
			super.onCancelled();

		}

		protected void onPostExecute(Object obj) {
			deliverBitmap((Bitmap) obj);

		}

		BitmapLoadTask() {
		}
	}

}
