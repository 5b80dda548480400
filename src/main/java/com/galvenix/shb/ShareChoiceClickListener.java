/*
 * Handles a choice in the share dialog's list: item 0 shares the invite content to the Wechat
 * platform and item 1 to WechatMoments. Other indices do nothing.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class ShareChoiceClickListener implements DialogInterface.OnClickListener {

	final NewInviteActivity	activity;

	ShareChoiceClickListener(NewInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.activity.shareToPlatform(this.activity.shareContent, null, "Wechat");
			break;
		case 1:
			this.activity.shareToPlatform(this.activity.shareContent, null, "WechatMoments");
			break;
		}
	}

}
