package com.galvenix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.calllog.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片 ImageView：先显示默认图，后台下载 url 的图片后显示；同一 url 同一版本的图片缓存在内存里。
 * 列表里复用的行以 tag 判断图片是否仍属于本行。
 */
public class HeadImageView extends ImageView {

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private int defaultImage;
	private Dialog loadingDialog;
	private Timer timeoutTimer;
	private Handler resultHandler;

	public HeadImageView(Context context) {
		super(context);
	}

	public HeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 记下并立即显示默认图，行复用时不留上一张 */
	public void setDefaultImage(int resId) {
		showDefaultImage(resId);
	}

	/** show 不为 0 时立即显示默认图 */
	public void setDefaultImage(int resId, int show) {
		defaultImage = resId;
		if (show != 0)
			setImageResource(resId);
	}

	public void showDefaultImage(int resId) {
		defaultImage = resId;
		setImageResource(resId);
	}

	/** 加载结束时取消 timer；有 handler 时发 1（成功）或 2（失败），否则直接关掉对话框。 */
	public void bindLoadingDialog(Dialog dialog, Timer timer, Handler handler) {
		loadingDialog = dialog;
		timeoutTimer = timer;
		resultHandler = handler;
	}

	public void loadImage(String url, HeadImageView target) {
		target.loadImage(url, 0, null, null, 0);
	}

	/** 加载完成后把图片交给 listener（成功 onLoadingComplete，失败 onLoadingFailed） */
	public void loadImage(String url, ImageLoadingListener listener) {
		load(url, null, 0, listener);
	}

	public void loadImage(String url, int position, View listView) {
		loadImage(url, position, listView, null, 0);
	}

	public void loadImage(String url, int position, View listView, Object version) {
		loadImage(url, position, listView, version, 0);
	}

	/** version 变了就重新下载；sampleSize 大于 1 时按它缩小解码。 */
	public void loadImage(String url, int position, View listView, Object version, int sampleSize) {
		load(url, version, sampleSize, null);
	}

	private void load(final String url, Object version, final int sampleSize, final ImageLoadingListener listener) {
		final String key = url + "@" + version;
		setTag(key);
		Bitmap cached = url == null ? null : cache.get(key);
		if (cached != null) {
			setImageBitmap(cached);
			finished(url, cached, listener);
			return;
		}
		if (defaultImage != 0)
			setImageResource(defaultImage);
		if (url == null || url.length() == 0) {
			finished(url, null, listener);
			return;
		}
		pool.execute(new Runnable() {
			public void run() {
				byte[] data = new ImageDownloader().download(getContext(), url);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = Math.max(1, sampleSize);
				final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				mainHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null)
							cache.put(key, bitmap);
						if (!key.equals(getTag()))
							return;
						if (bitmap != null)
							setImageBitmap(bitmap);
						finished(url, bitmap, listener);
					}
				});
			}
		});
	}

	private void finished(String url, Bitmap bitmap, ImageLoadingListener listener) {
		boolean ok = bitmap != null;
		if (listener != null && ok)
			listener.onLoadingComplete(url, this, bitmap);
		else if (listener != null)
			listener.onLoadingFailed(url, this, null);
		if (timeoutTimer != null)
			timeoutTimer.cancel();
		timeoutTimer = null;
		if (resultHandler != null)
			resultHandler.sendEmptyMessage(ok ? 1 : 2);
		else if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.cancel();
		resultHandler = null;
		loadingDialog = null;
	}
}
