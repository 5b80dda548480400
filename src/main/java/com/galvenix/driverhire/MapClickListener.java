/*
 * Map touch listener for the personnel map: a tap on an empty part of the map hides any open
 * driver info window, while POI taps are left unhandled.
 */
package com.galvenix.driverhire;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener
{
  MapClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
public boolean onMapPoiClick(MapPoi arg0)
  {
    return false;
  }

  @Override
public void onMapClick(LatLng arg0)
  {
    this.activity.baiduMap.hideInfoWindow();
  }

  final PersonnelListActivity activity;
}
