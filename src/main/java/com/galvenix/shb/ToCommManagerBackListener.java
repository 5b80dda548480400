/*
 * Click handler for the manager screen's back control; it finishes that activity, which returns to
 * the screen that started it.
 */
package com.galvenix.shb;

import android.view.View;

// 返回
class ToCommManagerBackListener implements View.OnClickListener {
    ToCommManagerBackListener(final SHB_ToComm_ManagerActivity toCommManagerActivity) {
        this.toCommManagerActivity = toCommManagerActivity;
    }

    final SHB_ToComm_ManagerActivity toCommManagerActivity;

    // 返回
    @Override
    public void onClick(View v)
    {
        toCommManagerActivity.finish();
    }
}
