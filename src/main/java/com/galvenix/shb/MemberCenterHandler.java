package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

/**
 * Message codes: 11/12 are nickname update results, 41/42 avatar results, and 21 refreshes user
 * info.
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
				case 41:
					CommonUtil.showToast("头像修改成功", owner);
					// The avatar is reloaded from a URL built from the user id, not from the
					// uploaded content value.
					owner.avatarUrl = "http://images.example/"+owner.app.userInfo.getUserId();
					owner.headImage.display(owner.avatarUrl, 0, null, 2);
					break;
				case 42:
					CommonUtil.showToast("头像修改失败", owner);
					break;
				case 11:
					CommonUtil.showToast("修改成功", owner.getApplicationContext());
					// The nickname is committed locally only after the server confirms.
					owner.app.userInfo.setNickname(owner.nickname);
					break;
				case 12:
					CommonUtil.showToast("修改失败，请稍后重试", owner.getApplicationContext());
					break;
				default:
					break;
			}
		}
}
