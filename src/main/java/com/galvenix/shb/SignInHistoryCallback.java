/*
 * Handles the reply to a sign-in history request. On success it stores the ret field as signInNote
 * and the parsed times as signedDays, then sends them as message 0 to the activity's handler to
 * mark the calendar. On failure it shows a short toast. onStart and onFinish only log.
 */
package com.galvenix.shb;

import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.api.model.CreateTimeListParser;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

class SignInHistoryCallback extends HttpCallback {

    final SHB_SignInActivity activity;

    SignInHistoryCallback(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("结束");
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        // A null body skips parsing, so no message is sent. A body that is not valid JSON is
        // caught and logged, and again nothing is sent.
        if (t != null) {
            try {
                JSONObject jsonobject = new JSONObject(t);
                // signInNote is stored before the message is sent because handler case 0 shows it in
                // goldView.
                activity.signInNote = jsonobject.optString("ret");
                activity.signedDays = CreateTimeListParser.parseCreateTimeList(t);
                Message m = activity.handler.obtainMessage();
                m.what = 0;
                m.obj = activity.signedDays;
                activity.handler.sendMessage(m);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Toast.makeText(activity.context, "获取签到历史失败", Toast.LENGTH_SHORT).show();
        super.onFailure(t, strMsg);
    }
}
