/*
 * Touch listener that returns true for every event, consuming taps and drags on the attached view
 * so its own click handling never runs.
 */
package com.galvenix.shb;

import android.view.MotionEvent;
import android.view.View;

class ToCommTouchSwallowListener implements View.OnTouchListener {
    ToCommTouchSwallowListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    // 拖动不穿透底层Activity
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
