/*
 * Finishes the usage guide activity when the close view is clicked. The listener holds only that
 * activity.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 关闭使用指南页面 
 */
class CloseGuideClickListener implements View.OnClickListener {
    
    final NewUseGuideActivity activity;

    CloseGuideClickListener(NewUseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
    
}
