/*
 * Closes the all-comments activity by calling finish when the bound view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

class AllCommentCloseListener implements View.OnClickListener {
    final SHB_AllCommentActivity activity;

    AllCommentCloseListener(SHB_AllCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
