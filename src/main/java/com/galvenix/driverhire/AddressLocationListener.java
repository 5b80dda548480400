/*
 * Receives location results for Edj_AddressListActivity and moves its screen out of the locating
 * state. Both outcomes hide the status text and stop and hide the spinning location icon. When the
 * app has an address, it is written into the input. When it has none, and also on failure, the
 * hint asks for a typed address and the stored addresses are loaded from addressDao into a new
 * AddressAdapter on the list, which is then made visible.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.location.LocationHelper;

class AddressLocationListener implements LocationHelper.LocationListener {

    final Edj_AddressListActivity activity;

    AddressLocationListener( Edj_AddressListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onLocationState( int state ) {
        //如果百度定位成功直接显示 
        if( CommonUtil.isDebug ) {
            DebugLog.log( "jz_location callback:state=" + state );
        }
        // State 1 is handled as success and 0 as failure; any other value leaves the screen as it
        // is.
        if( state == 1 ) {
            activity.gpsStatusText.setVisibility( View.GONE );
            activity.locationIcon.clearAnimation();
            activity.locationIcon.setVisibility( View.GONE );
            //目前是百度定位
            if( activity.app.address != null && activity.app.address != "" ) {
                activity.addressInput.setText( activity.app.address );
            }
            else { //直接显示EditText输入地址或在搜索框中输入地址获取定位
                activity.addressInput.setHint( "定位失败,请输入地址" );
                // On success without an address the saved addresses are trimmed to the latest five first.
                activity.addressDao.trimAddresses();
                // activity.addresses is replaced before the adapter is built, because taps are
                // resolved against that same list.
                activity.addresses = activity.addressDao.getAllAddresses();
                //带getCount，getITem等方法的适配器,显示地址
                Edj_AddressListActivity.AddressAdapter adapter = activity.new AddressAdapter();
                activity.addressList.setAdapter( adapter );
                activity.addressList.setVisibility( View.VISIBLE );
            }
        }
        else if( state == 0 ) {
            //客户端提示定位失败
            activity.gpsStatusText.setVisibility( View.GONE );
            activity.locationIcon.clearAnimation();
            activity.locationIcon.setVisibility( View.GONE );
            activity.addressInput.setHint( "定位失败,请输入地址" );
            // Unlike the success path, this path reloads the stored addresses without trimming
            // them first.
            activity.addresses = activity.addressDao.getAllAddresses();
            Edj_AddressListActivity.AddressAdapter adapter = activity.new AddressAdapter();
            activity.addressList.setAdapter( adapter );
            activity.addressList.setVisibility( View.VISIBLE );
            if( CommonUtil.isDebug ) {
                System.out.println( "location baidu fail" );
            }
        }

    }
}
