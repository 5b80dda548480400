/*
 * Main-thread handler that merges pages of order data into the manager activity's list and
 * refreshes its adapter. The activity's isRefreshing flag decides whether a page replaces the list
 * or is appended to it. Every case hides the footer view and notifies the adapter, and codes 2 and
 * 4 also show a no-more-data toast. Codes 1 and 3 do the same work, as do 2 and 4.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class ToCommManagerHandler extends Handler {
    ToCommManagerHandler(final SHB_ToComm_ManagerActivity toCommManagerActivity) {
        this.toCommManagerActivity = toCommManagerActivity;
    }

    final SHB_ToComm_ManagerActivity toCommManagerActivity;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:

                // Replace versus append: with 10 rows shown and a 5-row page, refreshing leaves 5
                // rows and paging leaves 15. isRefreshing is only read here, not reset, so its
                // value carries over between messages.
                if (toCommManagerActivity.isRefreshing)
                {
                    toCommManagerActivity.dataList.clear();
                }
                List nextList1 = (List) msg.obj;
                // A null or empty page adds nothing, so during a refresh it leaves the list empty
                // instead of throwing.
                if (nextList1 != null && nextList1.size() > 0)
                {
                    toCommManagerActivity.dataList.addAll(nextList1);
                }
                toCommManagerActivity.footerView.setVisibility(View.GONE);
                toCommManagerActivity.orderAdapter.notifyDataSetChanged();
                break;

            case 2:

                // Even with no new data, a refresh empties the list, so the adapter then shows no
                // rows.
                if (toCommManagerActivity.isRefreshing)
                {
                    toCommManagerActivity.dataList.clear();
                }
                toCommManagerActivity.footerView.setVisibility(View.GONE);
                toCommManagerActivity.orderAdapter.notifyDataSetChanged();
                Toast.makeText(toCommManagerActivity.getApplicationContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                break;

            case 3:

                if (toCommManagerActivity.isRefreshing)
                {
                    toCommManagerActivity.dataList.clear();
                }
                List nextList3 = (List) msg.obj;
                if (nextList3 != null && nextList3.size() > 0)
                {
                    toCommManagerActivity.dataList.addAll(nextList3);
                }
                toCommManagerActivity.footerView.setVisibility(View.GONE);
                toCommManagerActivity.orderAdapter.notifyDataSetChanged();
                break;

            case 4:

                if (toCommManagerActivity.isRefreshing)
                {
                    toCommManagerActivity.dataList.clear();
                }
                toCommManagerActivity.footerView.setVisibility(View.GONE);
                toCommManagerActivity.orderAdapter.notifyDataSetChanged();
                Toast.makeText(toCommManagerActivity.getApplicationContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
