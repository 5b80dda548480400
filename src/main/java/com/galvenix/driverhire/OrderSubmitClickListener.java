/*
 * Submits the one-key driver order. A click copies the driver count, phone and address from the
 * form into OneKeyOrder fields and stamps today's date as yyyy-MM-dd into unusedText. The values
 * are checked in this order: count present, phone valid, address present, count at least 1. The
 * first failed check shows a short toast and stops. When every check passes, submitOrder is called
 * and the address is saved through AddressDao.
 */
package com.galvenix.driverhire;

import android.view.View;
import android.widget.Toast;

import com.galvenix.address.AddressDao;
import com.galvenix.calllog.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class OrderSubmitClickListener implements View.OnClickListener
{
  OrderSubmitClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    try
    {
      this.order.orderCount = this.order.numEdit.getText().toString();
      this.order.phone = this.order.callNumEdit.getText().toString();
      this.order.address = this.order.addressEdit.getText().toString();

      Long date = Long.valueOf(new Date().getTime());
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      this.order.unusedText = sdf.format(date);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // The checks run only when CommonUtil.checkNetworkAndAlert returns false.
    if (!(CommonUtil.checkNetworkAndAlert(this.order))) {
      if (CommonUtil.isEmpty(this.order.orderCount)) {
        Toast.makeText(this.order, "请您填写司机数量！", 0).show();
        return;
      }
      if (!(CommonUtil.isPhoneNumber(this.order.phone))) {
        Toast.makeText(this.order, "请您填写正确的电话号码！", 0).show();
        return;
      }
      if (CommonUtil.isEmpty(this.order.address)) {
        Toast.makeText(this.order, "请您填写服务地址！", 0).show();
        return;
      }

      // Example: a count of 0 passes the empty check but stops here.
      if (Integer.parseInt(this.order.orderCount) < 1) {
        Toast.makeText(this.order, "请您至少选择一个司机！", 0).show();
        return;
      }
      // Saved addresses are read before submitOrder runs, so the match below compares against the
      // list as it was before this click.
      AddressDao addressDao = new AddressDao(this.order.getApplicationContext());
      List contentList = addressDao.getContentList();
      if (!(CommonUtil.isEmpty(this.order.address)))
      {
        this.order.submitOrder();
        // an address already stored is not saved again
        if (contentList.size() > 0)
          for (int i = 0; i < contentList.size(); ++i) {
            String content = (String)contentList.get(i);
            if (content.equals(this.order.address)) {
              return;
            }
          }
        addressDao.insertAddress(this.order.address);
      }
    }
  }

  final OneKeyOrder order;
}
