/*
 * Lowers the driver count in the order form's numEdit field by one on each click, never going
 * below 1.
 */
package com.galvenix.driverhire;

import android.text.TextUtils;
import android.view.View;

class DecrementClickListener implements View.OnClickListener
{
  DecrementClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    // An empty field is left untouched, so the count cannot be lowered until a number is entered.
    if (!(TextUtils.isEmpty(this.order.numEdit.getText().toString())))
    {
      int count = Integer.parseInt(this.order.numEdit.getText().toString());
      count -= 1;
      // A value of 1 stays 1 (1 becomes 0, which resets to 1); 0 or less also resets to 1.
      if (count >= 1)
        this.order.numEdit.setText(String.valueOf(count));
      else
        this.order.numEdit.setText("1");
    }
  }

  final OneKeyOrder order;
}
