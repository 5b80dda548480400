/*
 * Updates Edj_CurrentOrderActivity from posted messages. Message 1 reveals the driver and order
 * panels and, when its obj is a UserProfile, fills the call details, a text of status times, the
 * driver's head image and a map marker. Message 2 shows a toast that no service has been called or
 * started yet. After the head image loads, OrderImageLoadListener reaches the activity back
 * through this handler's activity field.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galvenix.api.UserProfile;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.location.CoordConverter;

class OrderHandler extends Handler {

    final Edj_CurrentOrderActivity activity;

    OrderHandler( Edj_CurrentOrderActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {

        switch( msg.what ) {
        //显示派单信息
        case 1:
            activity.driverInfoLayout.setVisibility( View.VISIBLE );
            activity.orderInfoLayout.setVisibility( View.VISIBLE );
            // obj may be null; the panels are then still shown, but nothing in them is filled.
            UserProfile userProfile = (UserProfile)msg.obj;
            //设置返回代驾员信息
            if( userProfile != null ) {
                activity.callId = userProfile.getUserId();
                activity.callNumber = userProfile.getBio();
                activity.serviceNameText.setText( userProfile.getAvatar() );
                // The call button is made clickable only here, after callId and callNumber have
                // been taken from the profile.
                activity.callButton.setClickable( true );
                // A line is added only for a non-empty value; the first three lines end in a
                // newline and the last does not, so the text ends with a newline when the last
                // value is empty.
                StringBuffer sb = new StringBuffer();
                if( !CommonUtil.isEmpty( userProfile.getBirthday() ) ) {
                    sb.append( "下单时间：" + userProfile.getBirthday() + "\n" );
                }
                if( !CommonUtil.isEmpty( userProfile.getAddress() ) ) {
                    sb.append( "等待时间：" + userProfile.getAddress() + "\n" );
                }
                if( !CommonUtil.isEmpty( userProfile.getCompany() ) ) {
                    sb.append( "开始代驾：" + userProfile.getCompany() + "\n" );
                }
                if( !CommonUtil.isEmpty( userProfile.getJob() ) ) {
                    sb.append( "结束代驾：" + userProfile.getJob() );
                }
                activity.statusTimeText.setText( sb.toString() );
                String icon = "http://media.example/" + userProfile.getSex();
                // The default image is set first so the view shows it until OrderImageLoadListener
                // replaces it with the loaded bitmap.
                activity.driverHead.setDefaultImage( Integer.valueOf( R.drawable.jz_defult_icon ), 1 );
                if( icon != null ) {
                    activity.driverHead.loadImage( icon,
                                                     new OrderImageLoadListener(this) );
                }
                
                //获取代驾员当前所在地址
                long mLocationX = userProfile.getUpdateTime();
                long mLocationY = userProfile.getCreateTime();
                // Both longs are coordinates scaled by 100000, so 3990123 becomes 39.90123; they
                // are read as GPS values and converted before the marker and camera use them.
                LatLng latLng = new LatLng( mLocationX / 100000.0, mLocationY / 100000.0 );
                LatLng latLng2 = CoordConverter.convertFromGps( latLng );

                BitmapDescriptor cp = BitmapDescriptorFactory.fromResource( R.drawable.shb_green_driver );
                MarkerOptions ooD = new MarkerOptions().position( latLng2 ).icon( cp )
                        .zIndex( 5 );
                activity.baiduMap.addOverlay( ooD );
                // The map is animated to the converted point, so it centres on the driver marker.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng( latLng2 );
                activity.baiduMap.animateMapStatus( msu );
            }
            break;
        case 2:
            CommonUtil.showLongToast( "目前您还没有呼叫代驾服务或代驾服务还未开始", activity );
            break;
        default:
            break;
        }
    }
}
