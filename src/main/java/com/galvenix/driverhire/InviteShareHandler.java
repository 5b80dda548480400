/*
 * Turns share results posted by ShareActionListener into long toasts on the invite-friend screen.
 * Message 30 means the share completed. Message 31 carries the failure in obj, and its type or
 * text picks which failure message is shown.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.galvenix.calllog.CommonUtil;

/**
 * 邀请好友分享handler
 */
class InviteShareHandler extends Handler {
	final Edj_InviteFriendActivity activity;

	InviteShareHandler(Edj_InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		String msg = "";
		switch (message.what) {
		// 分享成功
		case 30: {
		    msg = activity.getResources().getString(
		        R.string.share_completed);
		    CommonUtil.showLongToast(msg, this.activity);
		    break;
		}
		// 分享失败
		case 31: {
		    // Both WeChat exception types map to the same client-unavailable text. They are tested
		    // before the general Throwable branch, so they never reach it.
		    if (message.obj instanceof WechatClientNotExistException) {
		        msg = activity.getResources().getString(
		            R.string.wechat_client_inavailable);
		    } else if (message.obj instanceof WechatTimelineNotSupportedException) {
		        msg = activity.getResources().getString(
		            R.string.wechat_client_inavailable);
		    } else if (message.obj instanceof Throwable) {
		        // A Throwable whose text contains "prevent duplicate publication" gets the
		        // duplicate-share message. Any other error, or an obj that is not a Throwable,
		        // gets the generic failure text.
		        if (!CommonUtil.isEmpty(message.obj.toString())
		            && message.obj.toString().contains(
		                "prevent duplicate publication")) {
		            msg = activity.getResources().getString(
		                R.string.prevent_duplicate);
		        } else {
		            msg = activity.getResources().getString(
		                R.string.share_failed);
		        }
		    } else {
		        msg = activity.getResources().getString(
		            R.string.share_failed);
		    }
		    CommonUtil.showLongToast(msg, this.activity);
		    break;
		}
		}

	}
}
