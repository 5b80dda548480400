/*
 * Map-loaded callback that hands the activity's marker and the app-level address to
 * showInfoWindow; both are read when the callback fires, not when the listener is built.
 */
package com.galvenix.driverhire;

import com.baidu.mapapi.map.BaiduMap;

// 设置地图加载成功的监听事件
// 地图加载完成后按当前地址添加标注
class OrderMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final Edj_CurrentOrderActivity activity;

    OrderMapLoadedListener( Edj_CurrentOrderActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.showInfoWindow( activity.marker, activity.edjApp.address );
    }
}
