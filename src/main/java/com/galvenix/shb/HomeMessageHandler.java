/*
 * Shows or hides the home activity's payNumText badge for message codes 1 and 2; any other code is
 * ignored.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class HomeMessageHandler extends Handler {

	final NewHomeActivity	activity;

	HomeMessageHandler(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 提示
			this.activity.extraInfo = ((String) msg.obj);
			// Empty text or "0" hides the badge with INVISIBLE (4), which keeps its layout space;
			// any other text is shown as-is with VISIBLE (0).
			if ((CommonUtil.isEmpty(this.activity.extraInfo)) || ("0".equals(this.activity.extraInfo))) {
				this.activity.payNumText.setVisibility(4);
			} else {
				this.activity.payNumText.setText(this.activity.extraInfo);
				this.activity.payNumText.setVisibility(0);
			}
			break;
		case 2:
			this.activity.payNumText.setVisibility(4);
			break;
		default:

			break;
		}
	}

}
