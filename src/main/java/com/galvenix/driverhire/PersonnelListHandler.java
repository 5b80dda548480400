/*
 * Applies the results of the nearby-personnel load to PersonnelListActivity. Message 21 carries a
 * page of drivers, 22 reports that no page arrived, 24 follows a failed location fix, and 25
 * resets the screen. The handler switches between the list and the location-failure layout and
 * hides the quick-order button on failure. Both load outcomes set autoRefresh.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class PersonnelListHandler extends Handler
{
  PersonnelListHandler(PersonnelListActivity acivity)
  {
    this.activity = acivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 21:
      this.activity.autoRefresh = true;
      this.activity.listView.setVisibility(0);
      ArrayList list = (ArrayList)message.obj;
      // A pageIndex of 1 or below replaces the items instead of appending to them, so a refresh
      // does not duplicate drivers.
      if ((this.activity.pageIndex <= 1) && (this.activity.items != null)) {
        this.activity.items.clear();
      }
      if ((list != null) && (list.size() > 0)) {
        this.activity.items.addAll(list);
        this.activity.locationFailLayout.setVisibility(8);
      }
      else if (this.activity.pageIndex == 1) {
        this.activity.locationFailLayout.setVisibility(0);
      } else if (this.activity.items.size() <= 0) {
        Toast.makeText(this.activity, "暂无更多服务人员", 0).show();
      }
      else {
        Toast.makeText(this.activity, "已达到显示最大人数", 0).show();
      }

      this.activity.adapter.notifyDataSetChanged();

      break;
    case 22:
      this.activity.autoRefresh = true;

      // On the first page the whole list area gives way to the failure layout; later pages keep
      // what is shown and only toast.
      if (this.activity.pageIndex <= 1)
      {
        this.activity.listView.setVisibility(8);
        this.activity.locationFailLayout.setVisibility(0);

        this.activity.quickOrderButton.setVisibility(8);
      }
      else if ((this.activity.items != null) && (this.activity.items.size() <= 0)) {
        Toast.makeText(this.activity, "暂无最新数据", 0).show();
      }
      else {
        Toast.makeText(this.activity, "已达到显示最大人数", 0).show();
      }

      break;
    case 24:
      // Unlike message 25, this keeps the loaded items and the map view as they are.
      this.activity.listView.setVisibility(8);
      this.activity.locationFailLayout.setVisibility(0);

      this.activity.quickOrderButton.setVisibility(8);
      break;
    // Clears loaded drivers and hides the map until showMarkers shows it again.
    case 25:
      if (this.activity.items != null) {
        this.activity.items.clear();
      }
      this.activity.listView.setVisibility(8);
      this.activity.mapView.setVisibility(8);
      this.activity.locationFailLayout.setVisibility(0);

      this.activity.quickOrderButton.setVisibility(8);
      break;
    }
  }

  final PersonnelListActivity activity;
}
