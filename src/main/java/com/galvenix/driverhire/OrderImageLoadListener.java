package com.galvenix.driverhire;

import android.graphics.Bitmap;
import android.view.View;

import com.galvenix.calllog.CommonUtil;

/**
 * Shows the loaded driver head as a round bitmap.
 */
class OrderImageLoadListener extends com.c.a.b.a.m {

    final OrderHandler handler;

    OrderImageLoadListener( OrderHandler handler ) {
        this.handler = handler;
    }

    @Override
    public void a( String imageUri, View view, Bitmap bitmap ) {
        handler.activity.driverHead.setImageBitmap( CommonUtil.toRoundBitmap( bitmap, 1 ) );
    }
}
