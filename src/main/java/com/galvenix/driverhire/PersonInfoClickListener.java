/*
 * Opens Edj_PersonInfoActivity from PersonnelListActivity with an explicit intent on each click.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class PersonInfoClickListener implements View.OnClickListener
{
  PersonInfoClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, Edj_PersonInfoActivity.class);
    this.activity.startActivity(intent);
  }

  final PersonnelListActivity activity;
}
