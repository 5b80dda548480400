/*
 * Updates the business hall screen from list results. What 1 carries a page of items in obj; what
 * 2 means nothing came back. Both cases set hasMore to true and hide the progress view.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.List;

class BusinessHallHandler extends Handler {
    final SHB_BusinessHall hall;

    BusinessHallHandler(SHB_BusinessHall hall) {
        super();
        this.hall = hall;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                hall.hasMore = true;
                if (hall.hasMore) {
                    hall.progressView.setVisibility(View.INVISIBLE);
                }
                hall.listView.setVisibility(View.VISIBLE);
                List shb_businessHallItems = (ArrayList) msg.obj;
                //刷新处理
                if (hall.pageIndex == 1) {
                    if (hall.items.size() > 0)
                        hall.items.clear();
                }
                // The location-failure panel is hidden only when the page brought items.
                if (shb_businessHallItems != null && shb_businessHallItems.size() > 0) {
                    hall.locationFailLayout.setVisibility(View.GONE);
                    hall.items.addAll(shb_businessHallItems);
                }
                hall.adapter.notifyDataSetChanged();
                break;
            }
            case 2:
                hall.hasMore = true;
                if (hall.hasMore) {
                    hall.progressView.setVisibility(View.INVISIBLE);
                }

                // On the first page with no results, the list and the top bar are hidden. The no
                // service nearby panel appears, with the book button shown in place of the
                // relocate button.
                if (hall.pageIndex <= 1) {
                    hall.listView.setVisibility(View.GONE);
                    hall.topLayout.setVisibility(View.GONE);
                    hall.locationFailLayout.setVisibility(View.VISIBLE);
                    hall.bookButton.setVisibility(View.VISIBLE);
                    hall.relocateButton.setVisibility(View.GONE);
                    hall.titleView.setText("附近没有服务");
                    hall.callHintView.setText(hall.getResources().getString(R.string.shb_please_call2));
                } else {
                    // On later pages only a toast appears: no new data if items is empty,
                    // otherwise a maximum reached message.
                    if (hall.items != null && hall.items.size() <= 0)
                        Toast.makeText(hall, "暂无最新数据", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(hall, "已达到最大显示", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
