/*
 * Touch listener that returns true for every motion event, marking each one consumed, so the
 * attached view's own click and drag handling never sees any of them.
 */
package com.galvenix.shb;

import android.view.MotionEvent;
import android.view.View;

/**
 * 不接受触屏事件，防止响应控件点击事件
 */
class ToCommTouchEatListener implements View.OnTouchListener {
    ToCommTouchEatListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
