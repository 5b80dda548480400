/*
 * Click handler that finishes the manager activity; its behaviour is identical to
 * ToCommManagerBackListener and it holds only the activity reference.
 */
package com.galvenix.shb;

import android.view.View;

class ToCommManagerCloseListener implements
        View.OnClickListener {
    ToCommManagerCloseListener(final SHB_ToComm_ManagerActivity toCommManagerActivity) {
        this.toCommManagerActivity = toCommManagerActivity;
    }

    final SHB_ToComm_ManagerActivity toCommManagerActivity;

    @Override
    public void onClick(View v)
    {
        toCommManagerActivity.finish();
    }
}
