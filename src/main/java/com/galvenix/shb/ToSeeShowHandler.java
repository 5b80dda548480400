package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvenix.api.ShowOrderEntry;
import com.galvenix.calllog.CommonUtil;

import java.util.List;

/**
 * Handles messages for SHB_ToSeeShowActivity on the thread whose looper it was created on: 0 shows
 * the post, 4 means there is none, 10 redraws after a download, 11 downloads the queued urls.
 */
class ToSeeShowHandler extends Handler {
	final SHB_ToSeeShowActivity activity;

    ToSeeShowHandler(SHB_ToSeeShowActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
		switch (msg.what)
		{
		    case 10:
		      activity.imageAdapter.notifyDataSetChanged();
		      break;
		    case 4:
		      CommonUtil.showShortToast("暂无晒单内容", activity);
		      break;
		    case 0:
		      List list = (List)msg.obj;
		      if ((list != null) && (list.size() > 0)) {
		        // The first entry's status is stored in flag. It is split into the image url list
		        // below, so a list that is null or empty leaves flag unchanged.
		        activity.flag = ((ShowOrderEntry)list.get(0)).getStatus();
		        String content = ((ShowOrderEntry)list.get(0)).getContent();
		        activity.contentEdit.setText(content);
		      }
		      // This runs even when the list was empty. It then splits whatever flag already held.
		      activity.imageBitmaps = CommonUtil.splitToUrlList(activity.flag);
		      activity.imageUrls.addAll(activity.imageBitmaps);
		      activity.pendingUrls.addAll(activity.imageBitmaps);
		      activity.imageAdapter.notifyDataSetChanged();
		      // Starting in the middle lets the gallery be scrolled both ways from the first shown
		      // item.
		      activity.gallery.setSelection(activity.gallery.getCount() / 2);
		      if ((activity.imageUrls != null) && (activity.imageUrls.size() == 0))
		        activity.gallery.setVisibility(8);
		      else
		        activity.gallery.setVisibility(0);
		    case 11:
		      // start a download task for every url that is not cached yet
		      for (int i = 0; i < activity.pendingUrls.size(); i++) {
		        // Urls that a task of this screen already took are skipped, so each url gets at most
		        // one download task here (another screen's task fills another cache).
		        if (CommonUtil.cache.get(activity.pendingUrls.get(i)) instanceof SHB_ToSeeShowActivity.ImageLoadTask)
		          continue;
		        SHB_ToSeeShowActivity.ImageLoadTask task = activity.new ImageLoadTask();
		        // The task is put in the cache before it starts, so a later pass sees this url as
		        // taken even while it is still loading.
		        CommonUtil.cache.put((String)activity.pendingUrls.get(i), task);
		        task.execute(new String[] { (String)activity.pendingUrls.get(i) });
		        Log.i("mahua", (String)activity.pendingUrls.get(i));
		      }

		      activity.imageAdapter.notifyDataSetChanged();
		      // Clearing afterwards means the next message or preload round only handles the urls
		      // it adds itself.
		      activity.pendingUrls.clear();
		}
	}
}
