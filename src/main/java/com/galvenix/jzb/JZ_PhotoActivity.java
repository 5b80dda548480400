/*
 * Shows one swipeable page per photo, each starting with a placeholder icon until its bitmap
 * loads. Photo URLs come from the "jz_shop_photo_urls" extra or, when that extra is absent, from
 * MemberApi.getAlbumPaths on a worker thread, with the "photo_per_urls" array as a fallback when
 * the album is empty. Each URL starts a BitmapLoadTask that reads saved bytes from the app
 * directory, or downloads and saves them, then stores the decoded bitmap in bitmaps under that URL
 * and sends message 3. PhotoHandler then scales that bitmap into the matching page and sends
 * message 1, which makes the adapter rebuild its pages. Bitmaps are recycled when the screen is
 * destroyed.
 */
package com.galvenix.jzb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.driverhire.R;
import com.galvenix.calllog.ImageDownloader;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.MemberApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JZ_PhotoActivity extends BaseUpdateActivity {
	private ViewPager viewPager;
	Display display;
	/**
	 * Maps a URL to its decoded Bitmap, or to null when decoding failed; written by BitmapLoadTask
	 * on worker threads and read by PhotoHandler and recycleBitmaps on the UI thread.
	 */
	HashMap bitmaps = new HashMap();
	/**
	 * PhotoItems in page order; the adapter holds this same list, so items added later show up
	 * after notifyDataSetChanged.
	 */
	List photoItems = new ArrayList();
	Handler handler;
	PhotoPagerAdapter pagerAdapter;
	LayoutInflater inflater;
	Intent intent;
	String photoUrls;
	/**
	 * 0 when the extra is missing.
	 */
	private long photoPerId;

	public JZ_PhotoActivity() {
		handler = new PhotoHandler(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		display = getWindowManager().getDefaultDisplay();
		this.intent = getIntent();
		photoUrls = intent.getStringExtra("jz_shop_photo_urls");
		photoPerId = intent.getLongExtra("photo_per_id", 0L);
		setContentView(R.layout.jz_photo);
		this.inflater = LayoutInflater.from(this);
		this.pagerAdapter = new PhotoPagerAdapter();
		// Must run after inflater and pagerAdapter are set, since it inflates pages and hands them
		// to the adapter.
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
		// This branch builds all pages synchronously, before the pager is attached below.
		if (photoUrls != null) {
			List photos = CommonUtil.splitToList(photoUrls);
			if (photos != null) {
				Iterator it = photos.iterator();
				boolean hasMore = it.hasNext();
				while (hasMore) {
					String photo = (String) it.next();
					hasMore = it.hasNext();
					PhotoItem photoItem = new PhotoItem();
					// Empty entries get no page here, while the album branch below still gives
					// them a placeholder page.
					if (!CommonUtil.isEmpty(photo)) {
						// The rewritten URL is the key for both bitmaps and the message-3 match in
						// PhotoHandler, so it must be rewritten before it is stored in the item
						// and passed to downloadPhoto.
						photo = photo.replace("150a150", "250a350");
						photoItem.url = photo;
						photoItem.view = inflater.inflate(R.layout.jz_photo_list, null);
						((ImageView) photoItem.view.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
						downloadPhoto(photoItem.url);
						photoItems.add(photoItem);
					}
				}
			}
		} else {
			// The album is looked up on a worker thread; its pages are built back on the UI thread.
			new Thread() { public void run() {
			final List photos = MemberApi.getAlbumPaths(photoPerId);
			handler.post(new Runnable() { public void run() {
			// The array fallback applies only to an empty album list; a null result leaves the
			// gallery with no pages.
			if (photos != null && photos.size() <= 0) {
				String[] photoAlbum = intent.getStringArrayExtra("photo_per_urls");
				if (photoAlbum != null) {
					for (String photo : photoAlbum)
						photos.add(photo);
				}

			}
			if (photos != null) {
				Iterator it = photos.iterator();
				boolean hasMore = it.hasNext();
				while (hasMore) {
					String photo = (String) it.next();
					hasMore = it.hasNext();
					PhotoItem photoItem = new PhotoItem();
					if (!CommonUtil.isEmpty(photo)) {
						// Entries without a scheme are treated as paths on the fixed image host:
						// "a/b_150a150.jpg" becomes the host prefix plus "a/b_250a350.jpg" after
						// the rewrite below.
						if (photo.contains("http:") || photo.contains("https:")) {
							photoItem.url = photo;
						} else {
							photoItem.url = "http://images.example/" + photo;						}

					} else {
						// Empty entries keep their empty or null URL; downloadPhoto skips these,
						// so their page shows only the placeholder.
						photoItem.url = photo;
					}

					if (photoItem.url != null) {
						photoItem.url = photoItem.url.replace("150a150", "250a350");
					}
					photoItem.view = inflater.inflate(R.layout.jz_photo_list, null);
					((ImageView) photoItem.view.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
					downloadPhoto(photoItem.url);
					photoItems.add(photoItem);
				}
			}
			// These pages were added after the adapter was set, so message 1 makes the adapter
			// pick them up.
			sendMessageWhat(1);
			} });
			} }.start();
		}

		// In the album branch the list is still empty at this point; the worker adds pages later
		// on the UI thread.
		viewPager = (ViewPager) findViewById(R.id.photo_pager);
		pagerAdapter.setItems(photoItems);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageListener());
		sendMessageWhat(1);
	}

	/**
	 * The handler delivers on the UI thread, so the load tasks call this from their worker
	 * threads.
	 */
	public void sendMessageWhat(int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}

	public void sendMessageWithObj(int what, Object obj) {
		Message message = new Message();
		message.obj = obj;
		message.what = what;
		handler.sendMessage(message);
	}

	/**
	 * Reassigns the same list and notifies; because getItemPosition returns POSITION_NONE, every
	 * page is recreated, picking up new items and updated views.
	 */
	public void unregistHotelReceiver() {
		pagerAdapter.setItems(photoItems);
		pagerAdapter.notifyDataSetChanged();
	}

	public void downloadPhoto(String url) {
		// A URL is downloaded once per screen: this screen's own map holds what it has loaded.
		if (url != null && !url.equals("") && !bitmaps.containsKey(url)) {
			BitmapLoadTask loadTask = new BitmapLoadTask();
			CommonUtil.cache.put(url, loadTask);
			loadTask.execute(new String[] { url });
		}
	}

	/**
	 * Recycled bitmaps can no longer be drawn, so this runs only from onDestroy; afterwards the
	 * map is empty.
	 */
	public void recycleBitmaps() {
		if (bitmaps != null) {
			Iterator it = bitmaps.keySet().iterator();
			while (it.hasNext()) {
				Bitmap bmp = (Bitmap) bitmaps.get((String) it.next());
				// failed decodes are stored as null
				if (bmp != null) {
					bmp.recycle();
				}
			}
			bitmaps.clear();
		}
	}

	/**
	 * A raw AsyncTask: doInBackground forwards the URL array to loadBitmap on a worker thread, and
	 * the page update happens through message 3 rather than onPostExecute.
	 */
	class BitmapLoadTask extends AsyncTask {

		protected Bitmap loadBitmap(String... params) {
			Bitmap bitmap = null;
			try {
				String url = params[0];
				// The first load downloads the bytes and saves them under the URL; later loads,
				// even from a new screen, read the saved bytes instead.
				if (!FileUtils.existsInAppDir(url)) {
					ImageDownloader imageDonwloader = new ImageDownloader();
					byte[] rawBitmap = imageDonwloader.download(JZ_PhotoActivity.this, url);
					// decodeByteArray returns null for bytes it cannot decode. A null array from
					// the downloader instead throws at rawBitmap.length and ends in the catch,
					// with nothing stored and no message sent.
					bitmap = BitmapFactory.decodeByteArray(rawBitmap, 0, rawBitmap.length);
					bitmaps.put(url, bitmap);
					// Message 3 is sent before the file is saved, so the page updates without
					// waiting for the write.
					sendMessageWithObj(3, url);
					FileUtils.saveFile(url, rawBitmap);
				} else {
					byte[] rawBitmap = FileUtils.readAppFileBytes(url);
					bitmap = BitmapFactory.decodeByteArray(rawBitmap, 0, rawBitmap.length);
					bitmaps.put(url, bitmap);
					sendMessageWithObj(3, url);
				}

				if (bitmap == null) {
					// A failed decode has already sent message 3; message 2 then shows the
					// download-failed toast.
					sendMessageWhat(2);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return bitmap;
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		protected void deliverResult(Bitmap result) {
			super.onPostExecute(result);
		}

		protected void onPostExecute(Object result) {
			deliverResult((Bitmap) result);
		}

		protected Object doInBackground(Object params[]) {
			return loadBitmap((String[]) params);
		}

		BitmapLoadTask() {
		}
	}

	/**
	 * url is the key shared by bitmaps and message 3; view is the inflated page holding photo_img
	 * and photo_loading.
	 */
	class PhotoItem {

		public String url;
		public View view;

		PhotoItem() {
		}
	}

	/**
	 * Page objects are the item views themselves, so isViewFromObject compares by identity and
	 * instantiateItem returns the view it added.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {

		public void setItems(List items) {
			this.items = items;
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(((PhotoItem) items.get(arg1)).view);
		}

		public void finishUpdate(View arg0) {
		}

		public int getCount() {
			return items.size();
		}

		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(((PhotoItem) items.get(arg1)).view, 0);
			return ((PhotoItem) items.get(arg1)).view;
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}

		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE, which makes every notifyDataSetChanged destroy and
			// recreate all pages.
			return -2;
		}

		public List items;
	}

	public class PageListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public PageListener() {
		}
	}

	public void initView() {
	}

	public void initData() {
	}

	public void getIntentData() {
	}

}
