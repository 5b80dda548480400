/*
 * Reacts to the outcome of a one-key order submission. Message 1 shows an order-placed toast and
 * opens OneKeyOrderSuccess with the order's unusedText date and address. Message 2 shows an
 * order-failed toast. Any other message is ignored.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class OrderResultHandler extends Handler
{
  OrderResultHandler(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      CommonUtil.showShortToast("下单成功", this.order);

      Intent intent = new Intent(this.order, OneKeyOrderSuccess.class);
      intent.putExtra("time", this.order.unusedText);
      intent.putExtra("address", this.order.address);
      this.order.startActivity(intent);

      break;
    case 2:
      CommonUtil.showShortToast("下单失败", this.order);
    }
  }

  final OneKeyOrder order;
}
