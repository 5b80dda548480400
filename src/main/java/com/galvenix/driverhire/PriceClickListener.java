/*
 * Opens Edj_PriceActivity on each click, building the intent from the application context and
 * starting it from PersonnelListActivity.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class PriceClickListener implements View.OnClickListener
{
  PriceClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity.getApplicationContext(), Edj_PriceActivity.class);
    this.activity.startActivity(intent);
  }

  final PersonnelListActivity activity;
}
