/*
 * Click handler that opens the invite-friend screen by name through CommonUtil.jumpToActivity,
 * passing the PersonnelListActivity and its application object.
 */
package com.galvenix.driverhire;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class InviteFriendClickListener implements View.OnClickListener
{
  InviteFriendClickListener(PersonnelListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    CommonUtil.jumpToActivity(this.activity, "Edj_InviteFriendActivity", this.activity.application);
  }

  final PersonnelListActivity activity;
}
