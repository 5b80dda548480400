/*
 * Turns UI messages into dialog requests on the activity: what 11 shows dialog 12, what 13 shows
 * dialog 14, and other codes are ignored. DialogRequestClickListener sends 11 and DateSetListener
 * sends 13 through uiHandler.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    
    final QuickOrderActivity activity;

    DialogHandler(QuickOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 11:
            activity.showDialog(12);
            break;
        case 13:
            activity.showDialog(14);
            break;
        default:
            break;
        }
    }
}
