/*
 * Click handler that opens RechargeActivity by name through CommonUtil.jumpToActivity, passing the
 * PersonnelListActivity and its application object.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class RechargeClickListener2 implements View.OnClickListener
{
  RechargeClickListener2(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    CommonUtil.jumpToActivity(this.activity, "RechargeActivity", this.activity.application);
  }

  final PersonnelListActivity activity;
}
