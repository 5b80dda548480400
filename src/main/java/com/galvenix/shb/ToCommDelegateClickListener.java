/*
 * Click handler that passes the tapped view to the comment activity's showFeedbackPopup; it keeps
 * no state besides the activity reference.
 */
package com.galvenix.shb;

import android.view.View;

// 推荐度的View事件
class ToCommDelegateClickListener implements View.OnClickListener {
    ToCommDelegateClickListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    // 推荐度的View事件
    @Override
    public void onClick(View v)
    {
        toCommActivity.showFeedbackPopup(v);

    }
}
