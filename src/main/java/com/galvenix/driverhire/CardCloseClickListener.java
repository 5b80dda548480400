/*
 * Closes the card screen: each click finishes the EdjCardActivity passed to the constructor.
 */
package com.galvenix.driverhire;

import android.view.View;

class CardCloseClickListener
  implements View.OnClickListener
{
  CardCloseClickListener(EdjCardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }

  final EdjCardActivity activity;
}
