/*
 * HTTP callback for the feedback submission of Edj_FeedbackActivity. It shows a loading dialog
 * when the request starts and removes it when the request finishes. The response becomes a message
 * to the activity's handler: what 1 when the JSON result field is success, and what 2 when it is
 * error, when the body is empty, or when the request fails. The handler does the screen updates,
 * so this class only parses and posts.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends HttpCallback {

    final Edj_FeedbackActivity activity;

    FeedbackCallback( Edj_FeedbackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DebugLog.log( "开始" );
        LoadingDialog.show( activity, "正在提交反馈信息......." );
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log( "完成" );
        LoadingDialog.dismiss( activity );
        super.onFinish();
    }

    @Override
    public void onSuccess( String str ) {
        try {
            if( !CommonUtil.isEmpty( str ) ) {
                JSONObject json = new JSONObject( str );
                // optString gives an empty string when the field is absent, so a body without
                // result, or with any other value, posts no message.
                String result = json.optString( "result" );
                if( "success".equals( result ) ) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    activity.handler.sendMessage( msg );
                }
                else if( "error".equals( result ) ) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage( msg );
                }

            }
            else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                activity.handler.sendMessage( msg );
            }
        }
        catch( JSONException e ) {
            e.printStackTrace();
        }
        DebugLog.log( "成功：" + str );

        super.onSuccess( str );
    }

    @Override
    public void onFailure( Throwable error, String content ) {
        DebugLog.log( "失败：" + content );
        // The dialog is dismissed here as well, so the failure path does not rely on onFinish to
        // remove it.
        LoadingDialog.dismiss( activity );
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.handler.sendMessage( msg );
        super.onFailure( error, content );
    }
}
