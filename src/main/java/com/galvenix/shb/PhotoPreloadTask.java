/*
 * Background task that waits one second and, if the selection has not moved, queues the selected
 * photo and its direct neighbours in backupPhotos. It then sends message 11 to the activity's
 * handler to start their loads.
 */
package com.galvenix.shb;

import android.os.Message;

class PhotoPreloadTask implements Runnable{
	final SHB_PhotoActivity activity;
	
	PhotoPreloadTask(SHB_PhotoActivity activity){
		this.activity=activity;
	}
	public void run() {
        try {
			int selectedPostionBackup = activity.selectedPosition;
			Thread.sleep(1000);
			// Comparing with the position saved before the sleep drops requests from fast
			// scrolling: moving from 3 to 7 within that second means only the task started at 7
			// queues anything.
			if (selectedPostionBackup == activity.selectedPosition) {
				activity.backupPhotos.add(activity.photos.get(activity.selectedPosition));
				if (activity.selectedPosition != 0) {//选中的不是第一张
					// A neighbour is added only when it exists and is non-null, so position 0
					// queues itself and index 1.
					if (activity.photos.get(activity.selectedPosition-1) != null) {
						activity.backupPhotos.add(activity.photos.get(activity.selectedPosition-1));
					}
				}
				if (activity.selectedPosition != (activity.photos.size()-1)) {//选中的不是最后一张
					if (activity.photos.get(activity.selectedPosition+1) != null) {
						activity.backupPhotos.add(activity.photos.get(activity.selectedPosition+1));
					}
				}
				Message message = new Message();
				message.what = 11;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
