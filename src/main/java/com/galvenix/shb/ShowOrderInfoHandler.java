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
                activity.adapter.notifyDataSetChanged();
                break;
            case 11:
                // Any URL already present in the shared cache is skipped. The task is put in the
                // cache before it runs, so a second message does not start the same download
                // again.
                for (int i = 0; i < activity.pendingUrls.size(); i++) {
                    // 放到缓存中防止重复加载
                    if (CommonUtil.cache.containsKey(activity.pendingUrls.get(i)) == false) {
                        SHB_ShowOrderInfoActivity.ImageLoadTask task = activity.new ImageLoadTask();
                        CommonUtil.cache.put(activity.pendingUrls.get(i), task);
                        task.execute(activity.pendingUrls.get(i));
                        Log.i("mahua", activity.pendingUrls.get(i));
                    }
                }
                // The queue is cleared after every dispatch, so each URL is requested only once
                // per message.
                activity.pendingUrls.clear();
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
