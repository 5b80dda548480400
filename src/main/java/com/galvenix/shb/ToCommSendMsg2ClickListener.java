/*
 * Click handler for the second face button; it posts code 2 to the activity's uiHandler, and in
 * ToCommHandler that code sets feedback level 2 and closes the popup.
 */
package com.galvenix.shb;

import android.os.Message;
import android.view.View;

// 三个表情按钮的消息发送
class ToCommSendMsg2ClickListener implements View.OnClickListener {
    ToCommSendMsg2ClickListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    // 三个表情按钮的消息发送
    @Override
    public void onClick(View v)
    {
        Message msg = new Message();
        msg.what = 2;
        toCommActivity.uiHandler.sendMessage(msg);
    }
}
