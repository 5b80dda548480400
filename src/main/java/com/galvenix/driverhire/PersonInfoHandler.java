/*
 * Reacts on the main thread to results from the person info screen. Code 11 confirms a profile
 * save, leaves edit mode and copies the saved values into the app's user info. Codes 12, 41 and 42
 * only show a toast for a failed save or for the avatar result. Code 31, which the logout listener
 * sends, opens the personnel list.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class PersonInfoHandler extends Handler {
	final Edj_PersonInfoActivity activity;

     PersonInfoHandler(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

    @Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 11:
			CommonUtil.showLongToast("修改成功", this.activity);
			// Swaps the buttons back to their edit and logout images and locks the three fields,
			// returning the screen to read-only mode.
			PersonInfoHandler.this.activity.rightButton.setBackgroundResource(R.drawable.edj_edit);
			PersonInfoHandler.this.activity.nameEdit.setEnabled(false);
			PersonInfoHandler.this.activity.phoneEdit.setEnabled(false);
			PersonInfoHandler.this.activity.carNoEdit.setEnabled(false);
			PersonInfoHandler.this.activity.bottomButton.setBackgroundResource(R.drawable.edj_logout);
			// editing must be reset here so the next press of the right button starts a new edit.
			PersonInfoHandler.this.activity.editing = false;
			// The activity's name, otherPhone and carNumber are copied into the user info only on
			// code 11, so a failed save (12) leaves the user info unchanged.
			PersonInfoHandler.this.activity.app.userInfo.setName(PersonInfoHandler.this.activity.name);
			PersonInfoHandler.this.activity.app.userInfo.setOtherPhone(PersonInfoHandler.this.activity.otherPhone);
			PersonInfoHandler.this.activity.app.userInfo.setCarNumber(PersonInfoHandler.this.activity.carNumber);
			break;
		case 12:
			CommonUtil.showLongToast("修改失败", this.activity);
			break;
		case 41:
			CommonUtil.showLongToast("头像修改成功", this.activity);
			break;
		case 42:
			CommonUtil.showLongToast("头像修改失败", this.activity);
			break;
		case 31:
			Intent intent = new Intent(PersonInfoHandler.this.activity,
					PersonnelListActivity.class);
			PersonInfoHandler.this.activity.startActivity(intent);
			break;
		}
	}
}
