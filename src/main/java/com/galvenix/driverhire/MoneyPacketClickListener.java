/*
 * Click handler that opens the money-packet screen by name through CommonUtil.jumpToActivity,
 * passing the PersonnelListActivity and its application object.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class MoneyPacketClickListener implements View.OnClickListener
{
  MoneyPacketClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    CommonUtil.jumpToActivity(this.activity, "Edj_MoneyPacketActivity", this.activity.application);
  }

  final PersonnelListActivity activity;
}
