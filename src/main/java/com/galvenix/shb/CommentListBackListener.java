/*
 * Closes the comment list activity on click; overridePendingTransition then sets the in_to_left
 * and out_to_right animations for that finish.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class CommentListBackListener implements View.OnClickListener {
    final SHB_CommentListActivity activity;

    CommentListBackListener(SHB_CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }
}
