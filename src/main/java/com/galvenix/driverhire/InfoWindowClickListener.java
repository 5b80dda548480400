/*
 * Handles a tap on a driver's map info window. It hides the window, then opens
 * PersonnelInfoActivity with the tapped driver's ProductInfo in the extras under the key
 * driverlist. The map and the context are reached through the MarkerClickListener that created
 * this listener.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.InfoWindow;
import com.galvenix.api.ProductInfo;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
{
  InfoWindowClickListener(MarkerClickListener markerListener, ProductInfo driver)
  {
    this.markerListener = markerListener;
    this.driver = driver;
  }

  @Override
public void onInfoWindowClick()
  {
    this.markerListener.activity.baiduMap.hideInfoWindow();

    Intent intent = new Intent();
    Bundle data = new Bundle();
    data.putSerializable("driverlist", this.driver);
    intent.putExtras(data);

    intent.setClass(this.markerListener.activity.context, PersonnelInfoActivity.class);

    this.markerListener.activity.context.startActivity(intent);
  }
  final MarkerClickListener markerListener;
  private final ProductInfo driver;
}
