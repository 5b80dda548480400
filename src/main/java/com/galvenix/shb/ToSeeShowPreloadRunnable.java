/*
 * Waits one second after a selection. If the selection has not changed, it queues the current
 * image url and its neighbours, then asks the handler to download them with message 11.
 */
package com.galvenix.shb;

import android.os.Message;

class ToSeeShowPreloadRunnable implements Runnable {
	final SHB_ToSeeShowActivity activity;

    ToSeeShowPreloadRunnable(SHB_ToSeeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
      try {
        int i = activity.currentIndex;
        Thread.sleep(1000L);
        // only preload when the selection did not change while waiting
        if (i != activity.currentIndex) {
        	return;
        }

        activity.pendingUrls.add(activity.imageUrls.get(activity.currentIndex));
        // Neighbours are added only within the list bounds and only when non-null. For example,
        // index 0 of 3 urls queues urls 0 and 1.
        if ((activity.currentIndex != 0) && (activity.imageUrls.get(activity.currentIndex - 1) != null)) {
        	activity.pendingUrls.add(activity.imageUrls.get(activity.currentIndex - 1));
        }

        if ((activity.currentIndex != activity.imageUrls.size() - 1) && (activity.imageUrls.get(activity.currentIndex + 1) != null)) {
        	activity.pendingUrls.add(activity.imageUrls.get(activity.currentIndex + 1));
        }

        Message msg = new Message();
        msg.what = 11;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
}
