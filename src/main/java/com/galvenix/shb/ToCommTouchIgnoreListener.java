/*
 * Touch listener that returns true for every event, so the attached view keeps all touches,
 * including drags, and none reach its click handling.
 */
package com.galvenix.shb;

import android.view.MotionEvent;
import android.view.View;

class ToCommTouchIgnoreListener implements View.OnTouchListener {
    ToCommTouchIgnoreListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    // 拖动不穿透底层Activity
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
