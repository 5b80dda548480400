/*
 * Each timer tick posts a CountdownRunnable2 to the UI thread, because Timer runs its tasks on a
 * background thread and views must be changed on the UI thread.
 */
package com.galvenix.shb;

import java.util.TimerTask;

 class CountdownTask extends TimerTask {
    
    final VerifyCodeClickListener clickListener;
    
    CountdownTask (VerifyCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.runOnUiThread(new CountdownRunnable2(this));
    }
};
