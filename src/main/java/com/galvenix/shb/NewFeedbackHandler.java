/*
 * Reacts to the feedback result. Message 1 clears the three inputs, hides the attached image,
 * shows a success toast and closes the screen; message 2 shows a failure toast.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class NewFeedbackHandler extends Handler {
	final NewFeedbackActivity activity;

    NewFeedbackHandler(NewFeedbackActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message message) {
	  switch (message.what) {
	    default:
	    	break;
	    case 1:
	      activity.commentInput.setText("");
	      activity.contactInput.setText("");
	      activity.emailInput.setText("");
	      // 8 is View.GONE, so the image preview also leaves the layout.
	      activity.shareImage.setVisibility(8);
	      CommonUtil.showShortToast("反馈成功", activity.getApplicationContext());
	      activity.finish();
	      break;
	    case 2:
	      CommonUtil.showShortToast("反馈失败", activity.getApplicationContext());
	      return;
	  }

	}
}
