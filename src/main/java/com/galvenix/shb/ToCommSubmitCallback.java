/*
 * HTTP callback for a comment submission that shows a loading dialog while the request runs and
 * turns the server's plain-text reply into uiHandler codes. onFinish closes the dialog and cancels
 * the activity's pending timeout runnable, which the submit click listener posts for 15 seconds.
 * The replies "success", "failed", "parmerr" and "dup" map to codes 0, 4, 5 and 9, and any other
 * reply sends nothing.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

class ToCommSubmitCallback extends HttpCallback {
    ToCommSubmitCallback(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onStart() {
        // 提交中...
        LoadingDialog.show(toCommActivity, "正在提交中.......");
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        LoadingDialog.dismiss(toCommActivity);
        // Removing the delayed runnable here stops the timeout from firing after the request has
        // already ended, whatever its result.
        toCommActivity.handler.removeCallbacks(toCommActivity.delayedRunnable);
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        if ("success".equals(t))
        {
            Message msg = toCommActivity.uiHandler.obtainMessage();
            msg.what = 0;
            toCommActivity.uiHandler.sendMessage(msg);
        }
        else if ("failed".equals(t))
        {
            Message msg = toCommActivity.uiHandler.obtainMessage();
            msg.what = 4;
            toCommActivity.uiHandler.sendMessage(msg);
        }
        else if ("parmerr".equals(t))
        {
            Message msg = toCommActivity.uiHandler.obtainMessage();
            msg.what = 5;
            toCommActivity.uiHandler.sendMessage(msg);
        }
        else if ("dup".equals(t))
        {
            Message msg = toCommActivity.uiHandler.obtainMessage();
            msg.what = 9;
            toCommActivity.uiHandler.sendMessage(msg);
        }
        DebugLog.log("成功：" + t);
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable e, String strMsg) {
        // Failures are only logged and send no message.
        DebugLog.log("失败：" + strMsg);
        super.onFailure(e, strMsg);
    }
}
