/*
 * HTTP callback that fetches the unit price. A loading dialog stays up from onStart to onFinish,
 * and the response becomes messages on the activity's messageHandler. A success reply sends the
 * obj field as what 1, which QuickOrderHandler stores as payType before recomputing the price. A
 * failed reply, malformed JSON or a transport failure each send what 4, which QuickOrderHandler
 * turns into the network error dialog.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class PriceFetchCallback extends HttpCallback {
    
    final QuickOrderActivity activity;
    
    PriceFetchCallback(QuickOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        DebugLog.log("开始");
        LoadingDialog.show(activity, "正在获取数据中......");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        LoadingDialog.dismiss(activity);
        super.onFinish();
    }

    @Override
    public void onSuccess(String s) {
        try {
            // An empty body, or a ret value other than success or failed, sends no message. In
            // that case the screen gets neither a new price nor the error dialog.
            if (!CommonUtil.isEmpty(s)) {
                final JSONObject object = new JSONObject(s);
                String ret = object.optString("ret");
                if ("success".equals(ret)) {
                    String obj = CommonUtil.optString(object, "obj");
                    // obtainMessage takes a Message from the shared pool with its target already
                    // set to messageHandler.
                    Message msg = activity.messageHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = obj;
                    activity.messageHandler.sendMessage(msg);
                } else if ("failed".equals(ret)) {
                    DebugLog.log("失败");
                    Message msg = activity.messageHandler.obtainMessage();
                    msg.what = 4;
                    activity.messageHandler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = activity.messageHandler.obtainMessage();
            msg.what = 4;
            activity.messageHandler.sendMessage(msg);
        }
        DebugLog.log("成功：" + s);
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable t, String s) {
        DebugLog.log("失败：" + s);
        super.onFailure(t, s);
        // On a transport failure the error message is sent after the superclass call, so the base
        // callback has run before the dialog is requested.
        Message msg = activity.messageHandler.obtainMessage();
        msg.what = 4;
        activity.messageHandler.sendMessage(msg);
    }

}
