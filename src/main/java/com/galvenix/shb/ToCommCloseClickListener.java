/*
 * Click handler that closes the comment screen by calling finish() on the activity it was given,
 * returning to the previous screen.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 关闭button监听器
 */
class ToCommCloseClickListener implements View.OnClickListener {
    ToCommCloseClickListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onClick(View v)
    {
        toCommActivity.finish();
    }
}
