/*
 * Load listener for the driver head image started by OrderHandler; when the bitmap arrives, it is
 * made round with CommonUtil.toRoundBitmap and set on the activity's driverHead.
 */
package com.galvenix.driverhire;

import android.graphics.Bitmap;
import android.view.View;

import com.galvenix.calllog.CommonUtil;

class OrderImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final OrderHandler handler;

    OrderImageLoadListener( OrderHandler handler ) {
        this.handler = handler;
    }

    @Override
    public void onLoadingComplete( String imageUri, View view, Bitmap bitmap ) {
        handler.activity.driverHead.setImageBitmap( CommonUtil.toRoundBitmap( bitmap, 1 ) );
    }
}
