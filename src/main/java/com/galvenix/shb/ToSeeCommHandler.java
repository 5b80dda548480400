/*
 * Main-thread handler for the read-only comment screen. It fills the text field and checks one of
 * three radio buttons from a loaded OrderItem, or shows a placeholder when no item is loaded.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.api.OrderItem;

class ToSeeCommHandler extends Handler {
    ToSeeCommHandler(final SHB_ToSeeCommActivity toSeeCommActivity) {
        this.toSeeCommActivity = toSeeCommActivity;
    }

    final SHB_ToSeeCommActivity toSeeCommActivity;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 7:

                // 首次加载评论
                OrderItem orderItem = (OrderItem) msg.obj;
                // The text shown is the item's order number; a null item shows the placeholder
                // instead.
                if (orderItem != null)
                {
                    toSeeCommActivity.contentEdit.setText(orderItem.getOrderNo());
                }
                else
                {
                    toSeeCommActivity.contentEdit.setText("暂无评价内容");
                }
                // Status 3, 2 and 1 check the good, middle and bad buttons. A null item counts as
                // 0 and, like any other value, checks none.
                int status = orderItem != null ? orderItem.getStatus() : 0;
                if (status == 3)
                {
                    toSeeCommActivity.goodRadio.setChecked(true);
                }
                else if (status == 2)
                {
                    toSeeCommActivity.middleRadio.setChecked(true);
                }
                else if (status == 1)
                {

                    toSeeCommActivity.badRadio.setChecked(true);
                }
                break;

            case 8:
                // 未评论显示默认的
                toSeeCommActivity.contentEdit.setText("暂无评价内容");
                // With no comment loaded, the middle button is checked by default.
                toSeeCommActivity.middleRadio.setChecked(true);
                break;
            default:
                break;
        }
    }
}
