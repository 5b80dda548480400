/*
 * Opens Edj_LoginActivity from PersonnelListActivity with an explicit intent on each click.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener
{
  LoginClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, Edj_LoginActivity.class);
    this.activity.startActivity(intent);
  }

  final PersonnelListActivity activity;
}
