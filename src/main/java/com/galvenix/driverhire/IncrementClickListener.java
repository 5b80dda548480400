/*
 * Raises the driver count in the order form's numEdit field by one per click, with no upper bound;
 * an empty field is left unchanged.
 */
package com.galvenix.driverhire;

import android.text.TextUtils;
import android.view.View;

class IncrementClickListener implements View.OnClickListener
{
  IncrementClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    if (!(TextUtils.isEmpty(this.order.numEdit.getText().toString()))) {
      int count = Integer.parseInt(this.order.numEdit.getText().toString());
      count += 1;
      this.order.numEdit.setText(String.valueOf(count));
    }
  }

  final OneKeyOrder order;
}
