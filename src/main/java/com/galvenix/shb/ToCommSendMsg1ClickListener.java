/*
 * Click handler for the first face button; it posts code 1 to the activity's uiHandler, and in
 * ToCommHandler that code sets feedback level 1 and closes the popup.
 */
package com.galvenix.shb;

import android.os.Message;
import android.view.View;

// 三个表情按钮的消息发送
class ToCommSendMsg1ClickListener implements View.OnClickListener {
    ToCommSendMsg1ClickListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    // 三个表情按钮的消息发送
    @Override
    public void onClick(View v)
    {
        Message msg = new Message();
        msg.what = 1;
        toCommActivity.uiHandler.sendMessage(msg);
    }
}
