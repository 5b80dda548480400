/*
 * Click handler that opens the current-order screen by name through CommonUtil.jumpToActivity,
 * passing the owning PersonnelListActivity and its application object.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class CurrentOrderClickListener implements View.OnClickListener
{
  CurrentOrderClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    CommonUtil.jumpToActivity(this.activity, "Edj_CurrentOrderActivity", this.activity.application);
  }

  final PersonnelListActivity activity;
}
