package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvenix.calllog.CommonUtil;

/**
 * Refreshes the photo list and loads queued photos.
 */
class PhotoHandler extends Handler{
	final SHB_PhotoActivity activity;
	
	PhotoHandler(SHB_PhotoActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 10:
				activity.adapter.notifyDataSetChanged();
				break;
			case 11:
				for (int i = 0; i < activity.backupPhotos.size(); i++) {
					// Starts a load only for URLs no photo screen's task has taken yet (another screen's task fills another cache), then puts the task under the URL.
					if (!(CommonUtil.cache.get(activity.backupPhotos.get(i)) instanceof SHB_PhotoActivity.LoadPhotoTask)) {//判断缓存是否包含该key
						SHB_PhotoActivity.LoadPhotoTask task = activity.new LoadPhotoTask();
						CommonUtil.cache.put(activity.backupPhotos.get(i), task);//将url加入到缓存
						task.execute(new String[] { (String) activity.backupPhotos.get(i) });//执行按url下载任务
						Log.i("mahua", (String) activity.backupPhotos.get(i));
					}
				}
				// The queue is cleared after each pass so URLs are not loaded twice.
				activity.backupPhotos.clear();
				activity.adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
