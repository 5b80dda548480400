/*
 * Finishes the feedback activity when the bound view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final SHB_FeedBack back;

    FeedBackCloseListener(SHB_FeedBack back) {
        this.back = back;
    }


    @Override
    public void onClick(View v) {
        this.back.finish();
    }
}
