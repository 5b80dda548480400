/*
 * Asks for the dialog by sending what 11 through the activity's uiHandler instead of showing it
 * directly. DialogHandler turns 11 into showDialog(12).
 */
package com.galvenix.shb;

import android.os.Message;
import android.view.View;

/**
 * 弹出对话框点击事件 
 */
class DialogRequestClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    DialogRequestClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 使用对话框  
        Message msg = new Message();
        msg.what = 11;
        activity.uiHandler.sendMessage(msg);
    }
    
}
