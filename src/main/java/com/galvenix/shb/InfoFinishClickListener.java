/*
 * Finishes the order-detail activity on click, which returns to the screen that started it.
 */
package com.galvenix.shb;

import android.view.View;

class InfoFinishClickListener implements View.OnClickListener {

    final SHB_ShowOrderInfoActivity activity;

    InfoFinishClickListener(SHB_ShowOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
