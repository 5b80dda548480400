/*
 * Updates PersonnelInfoActivity's two paged lists from loader results. Messages 1 and 2 serve the
 * service list, and messages 3 and 4 serve the evaluation list. Every case hides the footer view.
 * Cases 1 and 3 append a non-empty result and hide the empty-state text. Cases 2 and 4 mean
 * nothing more arrived: they show an empty-state message or a no-more-data toast.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.List;

class PersonnelInfoHandler extends Handler
{
  PersonnelInfoHandler(PersonnelInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      // 8 is View.GONE and 0 is View.VISIBLE throughout this handler.
      this.activity.footerView.setVisibility(8);
      List serviceMonths = (List)msg.obj;
      if ((serviceMonths != null) && (serviceMonths.size() > 0)) {
        this.activity.serviceItems.addAll(serviceMonths);
        this.activity.noDataView.setVisibility(8);
      }
      else if (msg.arg1 == this.activity.listState)
      {
        CommonUtil.showLongToast("暂无最新数据", this.activity);
      }
      this.activity.serviceAdapter.notifyDataSetChanged();
      break;
    case 2:
      this.activity.footerView.setVisibility(8);
      this.activity.serviceAdapter.notifyDataSetChanged();
      // The empty-state text appears only on page 1 or below with no items. For example,
      // pageNumber 2 with 0 items still gets the toast.
      if ((this.activity.pageNumber <= 1) && (this.activity.serviceItems.size() <= 0)) {
        this.activity.noDataView.setVisibility(0);
        this.activity.noDataView.setText("暂无评价记录");
      }
      else {
        Toast.makeText(this.activity.getApplicationContext(), "暂无更多数据", 0).show();
      }
      break;
    case 3:
      this.activity.footerView.setVisibility(8);
      List serNumbers = (List)msg.obj;
      if ((serNumbers != null) && (serNumbers.size() > 0)) {
        this.activity.evaluateItems.addAll(serNumbers);
        this.activity.noDataView.setVisibility(8);
      }
      this.activity.evaluateAdapter.notifyDataSetChanged();
      break;
    case 4:
      this.activity.footerView.setVisibility(8);
      this.activity.evaluateAdapter.notifyDataSetChanged();
      // Unlike case 2, the page number is not checked, so any empty evaluation list shows the
      // empty-state text.
      if (this.activity.evaluateItems.size() <= 0) {
        this.activity.noDataView.setVisibility(0);
        this.activity.noDataView.setText("暂无晒单记录");
      } else {
        Toast.makeText(this.activity.getApplicationContext(), "暂无更多数据", 0).show();
      }
      break;
    }
  }

  final PersonnelInfoActivity activity;
}
