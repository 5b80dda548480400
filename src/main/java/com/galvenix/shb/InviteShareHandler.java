/*
 * Turns share results posted to the invite activity's handler into long toasts. Code 30 shows the
 * share-completed text, and code 31 chooses a failure text based on the Throwable in obj.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

class InviteShareHandler extends Handler {

	final NewInviteActivity	activity;

	InviteShareHandler(NewInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String text;
		switch (msg.what) {
		case 30:
			text = this.activity.getResources().getString(R.string.share_completed);
			CommonUtil.showLongToast((String) text, this.activity);
			break;
		case 31:
			text = this.activity.getResources().getString(R.string.share_failed);
			// A missing WeChat client and an unsupported timeline both show the same unavailable
			// message. Other Throwables whose text contains "prevent duplicate publication" get
			// the duplicate notice, and anything else keeps the generic failure text.
			if ((msg.obj instanceof WechatClientNotExistException)) {
				text = this.activity.getResources().getString(R.string.wechat_client_inavailable);
			} else if ((msg.obj instanceof WechatTimelineNotSupportedException)) {
				text = this.activity.getResources().getString(R.string.wechat_client_inavailable);
			} else if (((msg.obj instanceof Throwable)) && (!CommonUtil.isEmpty(msg.obj.toString())) && (msg.obj.toString().contains("prevent duplicate publication"))) {
				text = this.activity.getResources().getString(R.string.prevent_duplicate);
			}
			CommonUtil.showLongToast((String) text, this.activity);
			break;
		default:

			break;
		}
	}

}
