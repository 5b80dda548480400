/*
 * Leaves the order-success screen: a click finishes OneKeyOrderSuccess and then starts a
 * PersonnelListActivity from it.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class SuccessBackClickListener
  implements View.OnClickListener
{
  SuccessBackClickListener(OneKeyOrderSuccess success)
  {
    this.success = success;
  }

  @Override
  public void onClick(View v)
  {
    this.success.finish();

    Intent intent = new Intent(this.success, PersonnelListActivity.class);
    this.success.startActivity(intent);
  }

  final OneKeyOrderSuccess success;
}
