/*
 * Feeds a Gallery an almost endless strip of banners by reporting Integer.MAX_VALUE items and
 * wrapping each position with modulo. The position maps onto the app's cityNames array when that
 * array has entries, and onto two local drawables otherwise. With cityNames present, each banner
 * loads its image from the matching entry, shows a local drawable as the default image and gets a
 * ServiceItemClickListener; without it, the drawable is shown and no click listener is set.
 * Recycled views carry a ViewHolder tag, so findViewById runs once for each inflated view.
 */
package com.galvenix.shb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.galvenix.app.EdjApp;
import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

public class BannerAdapter extends BaseAdapter {
	Context context;
	Gallery gallery;
	int[] bannerIds = { R.drawable.banner, R.drawable.banner };
	private LayoutInflater inflater;

	public BannerAdapter(Context context, Gallery gallery) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		// The huge count lets scrolling go on far past the real number of banners; every lookup
		// below wraps the position with modulo.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		if (EdjApp.getInstance().cityNames != null && EdjApp.getInstance().cityNames.length > 0) {
			// Example: with three city entries, position 7 maps to item 1.
			return position % EdjApp.getInstance().cityNames.length;
		}
		return position % bannerIds.length;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gallery_item, null);
			holder.imageView = (HeadImageView) convertView.findViewById(R.id.home_img);
			convertView.setTag(holder);
		}
		if (EdjApp.getInstance().cityNames != null && EdjApp.getInstance().cityNames.length > 0) {
			holder.imageView.setDefaultImage(bannerIds[position % bannerIds.length]);
			holder.imageView.loadImage(EdjApp.getInstance().cityNames[position % EdjApp.getInstance().cityNames.length], holder.imageView);
			holder.imageView.setOnClickListener(new ServiceItemClickListener(this, position));
		} else {
			holder.imageView.setImageResource(bannerIds[position % bannerIds.length]);
		}
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return convertView;
	}

	private final class ViewHolder {
		private HeadImageView imageView;
	}

}
