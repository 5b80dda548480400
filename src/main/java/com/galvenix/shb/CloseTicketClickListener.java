/*
 * Finishes NewTicketActivity when the close view is clicked. The listener holds only that
 * activity.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 关闭NewTicketActivity
 */
class CloseTicketClickListener implements View.OnClickListener {
    
    final NewTicketActivity activity;

    CloseTicketClickListener(NewTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
