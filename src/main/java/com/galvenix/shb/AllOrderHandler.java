/*
 * Applies order-page results to the activity. What 4 appends the page to orders and refreshes the
 * adapter. What 5 hides the footer, refreshes the adapter and shows a toast.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class AllOrderHandler extends Handler {
    final SHB_AllOrderActivity activity;

    AllOrderHandler(SHB_AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                List noticeLists = (List) msg.obj;
                // The null check runs before size(), so a null obj is skipped and the list is still
                // refreshed.
                if (noticeLists != null && noticeLists.size() > 0) {
                    activity.orders.addAll(noticeLists);
                }
                activity.adapter.notifyDataSetChanged();
                break;
            case 5:
                activity.footerView.setVisibility(View.INVISIBLE);
                activity.adapter.notifyDataSetChanged();
                // Whether orders already holds items chooses the no more data toast over the no
                // data toast. For example, a first page that comes back empty gives no data.
                if (activity.orders.size() > 0) {
                    Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
