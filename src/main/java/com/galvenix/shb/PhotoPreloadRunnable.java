/*
 * Delays photo loading for the order-detail gallery. It sleeps one second, and if currentIndex has
 * not moved, it queues the URLs of that page and its non-null neighbours in imageUrlsBackup. It
 * then sends message 11 to the activity's handler to start their downloads. It shares
 * currentIndex, imageUrls and imageUrlsBackup with the activity.
 */
package com.galvenix.shb;

import android.os.Message;

class PhotoPreloadRunnable implements Runnable {

    final SHB_ShowOrderInfoActivity activity;

    PhotoPreloadRunnable(SHB_ShowOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            int placePosition = activity.currentIndex;
            // 停留一秒钟，滑动变化过快时不加载图片
            Thread.sleep(1000);
            // 当前位置等于停留时选中的位置，说明相册停留在该页面
            if (placePosition == activity.currentIndex) {
                activity.imageUrlsBackup.add(activity.imageUrls.get(activity.currentIndex));
                // 合并请求放到队列中去
                if (activity.currentIndex != 0
                        && activity.imageUrls.get(activity.currentIndex - 1) != null) {
                    activity.imageUrlsBackup.add(activity.imageUrls.get(activity.currentIndex - 1));
                }
                // The first check keeps index + 1 inside the list. For example, with three URLs
                // and currentIndex 2, no next URL is added.
                if (activity.currentIndex != activity.imageUrls.size() - 1
                        && activity.imageUrls.get(activity.currentIndex + 1) != null) {
                    activity.imageUrlsBackup.add(activity.imageUrls.get(activity.currentIndex + 1));
                }
                // 向handler发送消息，通知加载图片
                Message msg = new Message();
                msg.what = 11;
                activity.handler.sendMessage(msg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
