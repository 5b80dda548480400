/*
 * Runs on the Looper of the thread that created it and applies the results of comment requests to
 * the activity's four comment lists. Message what 1 carries a page in obj and its comment type in
 * arg1: 0 all, 1 bad, 2 normal, 3 good. The page is appended to the matching list. What 2 means an
 * empty page or a failed request. Both cases hide the footer view and refresh the adapter.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.List;

class AllCommentHandler extends Handler {
    final SHB_AllCommentActivity activity;

    AllCommentHandler(SHB_AllCommentActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List serviceRemarkLists = (List) msg.obj;

                if (serviceRemarkLists != null && serviceRemarkLists.size() > 0) {
                    // The list is chosen by msg.arg1, the request's type, so a page that arrives
                    // after a tab switch still lands in the list of its own tab.
                    if (msg.arg1 == 0) {
                        activity.allComments.addAll(serviceRemarkLists);
                    } else if (msg.arg1 == 1) {
                        activity.badComments.addAll(serviceRemarkLists);
                    } else if (msg.arg1 == 2) {
                        activity.normalComments.addAll(serviceRemarkLists);
                    } else if (msg.arg1 == 3) {
                        activity.goodComments.addAll(serviceRemarkLists);
                    }
                } else {
                    // An empty page shows a toast only when its type is the tab now shown, so a
                    // late empty reply for another tab stays silent.
                    if (msg.arg1 == activity.commentType)
                        CommonUtil.showLongToast("暂无最新数据", activity);
                }
                // Hiding the footer after every reply ends the loading view for that page, whether
                // or not anything was added.
                activity.footerView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.footerView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                // Case 2 carries no arg1, so the toast follows the tab now shown. The toast says
                // no more data when that tab's list already has items and no data when it is
                // empty. For example, commentType 3 with an empty goodComments gives the no data
                // toast.
                if (activity.commentType == 0) {
                    if (activity.allComments.size() > 0) {
                        Toast.makeText(activity.getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.commentType == 1) {
                    if (activity.badComments.size() > 0) {
                        Toast.makeText(activity.getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.commentType == 2) {
                    if (activity.normalComments.size() > 0) {
                        Toast.makeText(activity.getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.commentType == 3) {
                    if (activity.goodComments.size() > 0) {
                        Toast.makeText(activity.getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
