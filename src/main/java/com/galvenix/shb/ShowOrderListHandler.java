/*
 * Updates the order list screen from messages. Case 4 appends a page of rows from msg.obj and
 * refreshes the adapter. Case 5 hides the progress view, refreshes the adapter, and shows the
 * empty text when no rows were loaded.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;
import java.util.Map;

class ShowOrderListHandler extends Handler {

    final SHB_ShowOrderListActivity activity;

    ShowOrderListHandler(SHB_ShowOrderListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                List<Map<String, Object>> icevalues = (List<Map<String, Object>>) msg.obj;
                // The null check runs before the size check, so a null list is skipped and the
                // list is still refreshed.
                if (icevalues != null && icevalues.size() > 0) {
                    activity.orderList.addAll(icevalues);
                }
                activity.adapter.notifyDataSetChanged();
                break;
            case 5:
                activity.progressView.setVisibility(View.INVISIBLE);
                activity.adapter.notifyDataSetChanged();
                // This check runs after the refresh, so the empty text appears only when orderList
                // is still empty once loading has ended.
                if (activity.orderList.size() <= 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("暂无晒单记录");
                }
                break;
        }
    }

}
