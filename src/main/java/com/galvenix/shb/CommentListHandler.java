/*
 * Applies comment-list results. What 1 appends a page to comments; what 2 reports that nothing
 * came back. Both cases hide the progress view and refresh the adapter.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.List;

class CommentListHandler extends Handler {
    final SHB_CommentListActivity activity;

    CommentListHandler(SHB_CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List serviceRemarkLists = (List) msg.obj;

                if (serviceRemarkLists != null && serviceRemarkLists.size() > 0) {
                    activity.comments.addAll(serviceRemarkLists);
                } else {
                    // An empty page shows a toast only when arg1 matches the activity's
                    // messageArg.
                    if (msg.arg1 == activity.messageArg)
                        CommonUtil.showLongToast("暂无最新数据", activity);
                }
                activity.progressView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.progressView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                // Past page 1, or with comments already shown, a toast says there is no more.
                // Otherwise the empty view is shown with a no reviews yet message.
                if (activity.pageIndex > 1 || activity.comments.size() > 0) {
                    Toast.makeText(activity.getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("暂无评价记录");
                }
                break;
        }
    }
}
