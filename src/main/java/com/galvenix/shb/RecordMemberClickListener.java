/*
 * Opens the member center from the record screen, then finishes the record activity so back does
 * not return to it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 记录画面会员中心点击
 */
class RecordMemberClickListener implements View.OnClickListener {

	final SHB_RecordActivity activity;
	
	RecordMemberClickListener(SHB_RecordActivity activity) {
		this.activity = activity;
	}
	
	//点击跳转用户中心页面
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), NewMemberCenterActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
