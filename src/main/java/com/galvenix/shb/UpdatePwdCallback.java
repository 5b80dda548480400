/*
 * Handles the password change request, with a loading dialog covering the request. The "ret" field
 * is mapped to messages for the screen's messageHandler: 3 for "success", 4 for "error" or an
 * empty body, 5 for "failed is error". These codes share one handler with the verification code
 * replies 1 and 2, so they must stay distinct.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePwdCallback extends HttpCallback {
	final SHB_UpdatePwdActivity activity;

    UpdatePwdCallback(SHB_UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");

        // The dialog is closed in onFinish or by the timeout runnable.
        LoadingDialog.show(activity, "正在修改中.......");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        LoadingDialog.dismiss(activity);
        super.onFinish();
    }

    @Override
    public void onSuccess(String content) {
        try {
            if (!CommonUtil.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                String result = json.optString("ret");
                if ("success".equals(result)) {
                    Message message = activity.messageHandler
                        .obtainMessage();
                    message.what = 3;
                    activity.messageHandler.sendMessage(message);
                } else if ("error".equals(result)) {
                    Message message = activity.messageHandler
                        .obtainMessage();
                    message.what = 4;
                    activity.messageHandler.sendMessage(message);
                } else if ("failed is error".equals(result)) {
                    Message message = activity.messageHandler
                        .obtainMessage();
                    message.what = 5;
                    activity.messageHandler.sendMessage(message);
                }
            } else {
                Message message = activity.messageHandler
                    .obtainMessage();
                message.what = 4;
                activity.messageHandler.sendMessage(message);
            }

        } catch (JSONException e) {
            // Malformed JSON sends no message, so no result toast appears.
            e.printStackTrace();
        }
        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable t, String throwable) {
        // A network failure sends no message here and leaves the dialog to onFinish.
        DebugLog.log("失败：" + throwable);
        super.onFailure(t, throwable);
    }
}
