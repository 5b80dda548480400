/*
 * Carries out member center results on the owner activity: it refreshes the view, shows toasts,
 * and after a successful avatar upload rebuilds the avatar URL and reloads the image.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

/**
 * Message codes: 11/12 are nickname update results, 41/42 avatar results, 21 refreshes user
 * info and 22 reports that it could not be fetched.
 */
class MemberCenterHandler extends Handler{

	final NewMemberCenterActivity owner;

	MemberCenterHandler(NewMemberCenterActivity newMemberCenterActivity) {
		this.owner = newMemberCenterActivity;
	}

	@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 21:
					owner.refreshUserInfo();
					break;
				case 22:
					CommonUtil.showShortToast("获取会员信息失败，请稍后重试", owner);
					break;
				case 41:
					CommonUtil.showShortToast("头像修改成功", owner);
					// The URL is built only from the user id, not from the photo path stored by
					// the upload callback.
					owner.avatarUrl = "http://images.example/"+owner.app.userInfo.getUserId();
					owner.headImage.loadImage(owner.avatarUrl, 0, null, 2);
					break;
				case 42:
					CommonUtil.showShortToast("头像修改失败", owner);
					break;
				case 11:
					// The nickname toasts use the application context, and the stored name changes
					// only after the server confirmed success.
					CommonUtil.showShortToast("修改成功", owner.getApplicationContext());
					owner.app.userInfo.setName(owner.nickname);
					break;
				case 12:
					CommonUtil.showShortToast("修改失败，请稍后重试", owner.getApplicationContext());
					break;
				default:
					break;
			}
		}
}
