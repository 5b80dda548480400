/*
 * Runs JZ_PhotoActivity's messages on the main thread: 1 refreshes the pager, 2 shows the
 * download-failed toast, and 3 carries a URL whose bitmap has just been stored. For message 3 it
 * scales that bitmap to the display size and puts it into the first page with that URL. It then
 * hides that page's loading spinner and sends message 1, so the pager recreates its pages.
 */
package com.galvenix.jzb;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvenix.driverhire.R;
import com.galvenix.calllog.CommonUtil;

import java.util.Iterator;

class PhotoHandler extends Handler {

	final JZ_PhotoActivity owner;

	PhotoHandler(JZ_PhotoActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.unregistHotelReceiver();
			break;

		case 2:
			// 1 is Toast.LENGTH_LONG.
			Toast.makeText(owner, R.string.photo_download_fial, 1).show();
			break;

		case 3:
			String url = (String) msg.obj;
			Iterator it = owner.photoItems.iterator();
			boolean hasMore = it.hasNext();
			// The search ends at the first page with this URL whose scaled bitmap is not null;
			// later pages sharing the URL keep the placeholder, and a page whose scaling gives
			// null lets the search continue.
			do {
				if (!hasMore)
					break;
				JZ_PhotoActivity.PhotoItem item = (JZ_PhotoActivity.PhotoItem) it.next();
				hasMore = it.hasNext();
				if (url.equals(item.url)) {
					Bitmap bitmap = (Bitmap) owner.bitmaps.get(item.url);
					Bitmap scabitmap = CommonUtil.scaleBitmap(bitmap, owner.display.getWidth(),
							owner.display.getHeight());
					if (scabitmap != null) {
						((ImageView) item.view.findViewById(R.id.photo_img)).setImageBitmap(scabitmap);
						((ProgressBar) item.view.findViewById(R.id.photo_loading)).setVisibility(8);
						owner.sendMessageWhat(1);
						break;
					}
				}
			} while (true);
			break;
		}
	}
}
