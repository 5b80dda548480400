/*
 * Shows a driver's pop-up when a map marker is tapped. The driver's ProductInfo is read from the
 * marker's extra bundle under the key info. The activity's buildPopView draws it into a bitmap,
 * which is placed in an InfoWindow at the marker's position. An InfoWindowClickListener is
 * attached to the window to open the driver's details.
 */
package com.galvenix.driverhire;

import android.graphics.Point;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.galvenix.api.ProductInfo;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
  MarkerClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker)
  {
    Bundle bundle = marker.getExtraInfo();
    ProductInfo driver = (ProductInfo)bundle.get("info");

    LatLng location = marker.getPosition();
    Projection projection = this.activity.baiduMap.getProjection();
    // Without a projection no screen position can be computed, so the tap is reported as not
    // handled.
    if (projection == null) {
      return false;
    }
    Point point = projection.toScreenLocation(location);
    // The marker position is converted to screen pixels and then back to map coordinates through
    // the projection.
    LatLng infoWindowPosition = this.activity.baiduMap.getProjection().fromScreenLocation(point);

    BitmapDescriptor infoWindowResource = this.activity.buildPopView(driver);

    InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindowClickListener(this, driver);

    // With a y offset of 0 the window is anchored at that position.
    InfoWindow infoWindow = new InfoWindow(infoWindowResource, infoWindowPosition, 0, infoWindowClickListener);
    this.activity.baiduMap.showInfoWindow(infoWindow);

    // Returning true marks the marker tap as consumed.
    return true;
  }
  final PersonnelListActivity activity;
}
