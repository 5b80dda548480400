/*
 * Finishes the order list screen on click and swaps its exit animation. overridePendingTransition
 * is called right after finish so that it applies to this exit.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class ListFinishClickListener implements View.OnClickListener {

    final SHB_ShowOrderListActivity activity;

    ListFinishClickListener(SHB_ShowOrderListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }

}
