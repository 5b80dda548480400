/*
 * Closes the show-order screen on click by finishing the activity that created this listener.
 */
package com.galvenix.shb;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final SHB_ShowOrderActivity activity;

    FinishClickListener(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
