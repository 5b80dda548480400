package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvenix.calllog.CommonUtil;

class ShowOrderInfoHandler extends Handler {

    final SHB_ShowOrderInfoActivity activity;

    ShowOrderInfoHandler(SHB_ShowOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 10:
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 11:
                // Any URL that a task of this screen already took is skipped. The task is put in
                // the cache before it runs, so a second message does not start the same download
                // again.
                for (int i = 0; i < activity.imageUrlsBackup.size(); i++) {
                    // 放到缓存中防止重复加载
                    if (!(CommonUtil.cache.get(activity.imageUrlsBackup.get(i)) instanceof SHB_ShowOrderInfoActivity.ImageLoadTask)) {
                        SHB_ShowOrderInfoActivity.ImageLoadTask task = activity.new ImageLoadTask();
                        CommonUtil.cache.put(activity.imageUrlsBackup.get(i), task);
                        task.execute(activity.imageUrlsBackup.get(i));
                        Log.i("mahua", activity.imageUrlsBackup.get(i));
                    }
                }
                // The queue is cleared after every dispatch, so each URL is requested only once
                // per message.
                activity.imageUrlsBackup.clear();
                break;
            }
            // Any exception in the dispatch is caught and printed so the handler thread keeps
            // running.
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
