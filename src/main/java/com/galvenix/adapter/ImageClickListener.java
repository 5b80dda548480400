/*
 * Opens the photo grid for a hall. When the shop at the stored position has a non-null, non-empty
 * photos array, it starts ImageGridActivity with that array as an extra and applies the
 * in_to_right and out_to_left animations. Otherwise it shows a long toast saying there are no
 * photos.
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.view.View;

import com.galvenix.api.CorpInfo;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;
import com.galvenix.shb.ImageGridActivity;

class ImageClickListener implements View.OnClickListener {

	ImageClickListener(HallAdapter hallAdapter, int position) {
		adapter = hallAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		String imagesList[] = ((CorpInfo) adapter.shops.get(position))
				.getPhotos();
		if ((imagesList != null) && (imagesList.length > 0)) {
			Intent intent = new Intent(adapter.activity, ImageGridActivity.class);
			intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imagesList);
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		} else {
			CommonUtil.showLongToast("暂无风采照片", adapter.activity);
		}
	}

	final HallAdapter adapter;
	private final int position;
}
