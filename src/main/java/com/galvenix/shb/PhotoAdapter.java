package com.galvenix.shb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 画廊图片适配器：按 url 从缓存取图，未下载完的显示 "background_non_load" 占位图。
 */
public class PhotoAdapter extends BaseAdapter {
	private List urls;
	private Activity activity;
	private HashMap cache;

	public PhotoAdapter(List urls, Activity activity, HashMap cache) {
		this.urls = urls;
		this.activity = activity;
		this.cache = cache;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Bitmap bitmap = (Bitmap) cache.get(urls.get(position));
		image.setImageBitmap(bitmap != null ? bitmap : (Bitmap) cache.get("background_non_load"));
		return image;
	}
}
