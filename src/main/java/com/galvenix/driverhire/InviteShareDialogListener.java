/*
 * Maps the item chosen in the invite share dialog to a share platform name, then shares the
 * activity's shareContent with no image.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

/**
 * 邀请好友分享监听
 */
class InviteShareDialogListener implements DialogInterface.OnClickListener {
	final Edj_InviteFriendActivity activity;

	InviteShareDialogListener(Edj_InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 shares to "Wechat" and item 1 to "WechatMoments"; any other index does nothing.
		switch (which) {
		// 微信好友
		case 0: {
			activity.shareToWeibo(activity.shareContent, null,
					"Wechat");
			break;
		}
		// 微信朋友圈
		case 1: {
			activity.shareToWeibo(activity.shareContent, null,
					"WechatMoments");
			break;
		}
		}
	}
}
