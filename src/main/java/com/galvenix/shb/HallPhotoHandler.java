/*
 * Reacts to photo album screen messages. Code 1 unregisters the activity's receiver and code 2
 * shows a download-failure toast. Code 3 carries a downloaded image URL and puts the cached
 * bitmap, scaled to the display size, into the matching photo item's view.
 */
package com.galvenix.shb;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

/**
 * 相册管理界面消息处理器
 */
class HallPhotoHandler extends Handler {
	final SHB_HallPhotoActivity activity;
	HallPhotoHandler(SHB_HallPhotoActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.unregistHotelReceiver();
			break;
		case 3: // 刷新下载成功的
			for (SHB_HallPhotoActivity.PhotoItem item : activity.photoItems) {
				// For code 3, msg.obj must be a String URL, or the cast fails.
				String imageUrl = (String) msg.obj;
				if (imageUrl.equals(item.imageUrl)) {
					Bitmap bitmap = CommonUtil.scaleBitmap(activity.bitmapCache
							.get(item.imageUrl), activity.display.getWidth(), activity.display
							.getHeight());
					if (bitmap != null) {
						ImageView imageView = (ImageView) item.itemView
								.findViewById(R.id.photo_img);
						imageView.setImageBitmap(bitmap);
						ProgressBar progressBar = (ProgressBar) item.itemView
								.findViewById(R.id.photo_loading);
						progressBar.setVisibility(View.GONE);
						activity.sendMessageWhat(1);
						// Stops at the first matching item whose bitmap scaled to non-null; a
						// match whose scaled bitmap is null keeps the search going.
						break;
					}
				}
			}
			break;
		case 2:
			Toast.makeText(activity, R.string.photo_download_fial,
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
