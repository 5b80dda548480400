/*
 * Drives the feedback submission request. A loading dialog is shown when the request starts and
 * dismissed when it finishes or fails. The body's "result" field decides the message sent to the
 * activity's handler: 1 for "success" and 2 for "error". An empty body or a transport failure also
 * sends 2, and any other result value sends nothing.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NewFeedbackCallback extends HttpCallback {
	final NewFeedbackActivity activity;

    NewFeedbackCallback(NewFeedbackActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onStart() {
        DebugLog.log("开始");

        LoadingDialog.show(activity, "正在提交反馈信息.......");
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
                // This response uses the "result" key, unlike the card and password callbacks,
                // which read "ret".
                String result = json.optString("result");
                if ("success".equals(result)) {
                    Message message = activity.handler
                        .obtainMessage();
                    message.what = 1;
                    activity.handler.sendMessage(message);
                } else if ("error".equals(result)) {
                    Message message = activity.handler
                        .obtainMessage();
                    message.what = 2;
                    activity.handler.sendMessage(message);
                }
            } else {
                Message message = activity.handler
                    .obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed, so the screen shows neither toast.
            e.printStackTrace();
        }
        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable t, String throwable) {
        DebugLog.log("失败：" + throwable);
        // Dismissed here as well, so the dialog is not left open after a failure.
        LoadingDialog.dismiss(activity);
        Message message = activity.handler
            .obtainMessage();
        message.what = 2;
        activity.handler.sendMessage(message);
        super.onFailure(t, throwable);
    }
}
