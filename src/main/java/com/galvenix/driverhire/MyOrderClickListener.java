/*
 * Click handler that opens the my-order screen by name through CommonUtil.jumpToActivity, passing
 * the PersonnelListActivity and its application object.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class MyOrderClickListener implements View.OnClickListener
{
  MyOrderClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    CommonUtil.jumpToActivity(this.activity, "Edj_MyOrderActivity", this.activity.application);
  }

  final PersonnelListActivity activity;
}
