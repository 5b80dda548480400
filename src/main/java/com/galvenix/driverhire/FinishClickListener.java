/*
 * Closes the one-key order screen by finishing the OneKeyOrder activity on each click.
 */
package com.galvenix.driverhire;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
  FinishClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    this.order.finish();
  }

  final OneKeyOrder order;
}
