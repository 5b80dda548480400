/*
 * Applies feedback results to Edj_FeedbackActivity on its handler thread. Message 1 clears the
 * comment and email fields, hides the attached photo and shows the camera image again before a
 * success toast. Message 2 only shows a failure toast.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvenix.calllog.CommonUtil;

class FeedbackHandler extends Handler {

    final Edj_FeedbackActivity activity;

    FeedbackHandler( Edj_FeedbackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch( msg.what ) {
        case 1:
            activity.commentEdit.setText( "" );
            activity.emailEdit.setText( "" );

            activity.photoLayout.setVisibility( View.GONE );
            activity.cameraImage.setVisibility( View.VISIBLE );
            CommonUtil.showLongToast( "反馈成功", activity.getApplicationContext() );
            break;
        case 2:
            CommonUtil.showLongToast( "反馈失败", activity.getApplicationContext() );
            break;
        default:
            break;
        }
    }
}
