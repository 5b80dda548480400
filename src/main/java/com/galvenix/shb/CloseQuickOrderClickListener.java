/*
 * Finishes the quick order activity when the close view is clicked. The listener holds only that
 * activity.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 关闭快速下单页面
 */
class CloseQuickOrderClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    CloseQuickOrderClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
