/*
 * Handles the reply to a daily sign-in request by reading the ret field and showing a toast for
 * each known value. The two success values also reload sign-in data for currentMonth. A network
 * failure shows the sign-in failure toast.
 */
package com.galvenix.shb;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

class SignInRequestCallback extends HttpCallback {

    final SHB_SignInActivity activity;

    SignInRequestCallback(SHB_SignInActivity activity) {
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
        if (t != null) {
            try {
                JSONObject jsonobject = new JSONObject(t);
                // optString returns an empty string when ret is missing. The empty string matches
                // no branch, so no toast is shown. Each value is compared exactly, including case.
                String resValue = jsonobject.optString("ret");
                if ("already".equals(resValue)) {
                    Toast.makeText(activity.context, "当天已经签到", Toast.LENGTH_SHORT).show();
                } else if ("success".equals(resValue)) {
                    Toast.makeText(activity.context, "签到成功", Toast.LENGTH_SHORT).show();
                    // Loads currentMonth rather than selectedMonth, which is the month the arrows
                    // last chose.
                    activity.loadSignInMonth(activity.currentMonth);
                } else if ("faild".equals(resValue)) {
                    Toast.makeText(activity.context, "签到失败", Toast.LENGTH_SHORT).show();
                } else if ("successAndgetE".equals(resValue)) {
                    Toast.makeText(activity.context, "签到成功已领取e币", Toast.LENGTH_SHORT).show();
                    activity.loadSignInMonth(activity.currentMonth);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Toast.makeText(activity.context, "签到失败", Toast.LENGTH_SHORT).show();
        super.onFailure(t, strMsg);
    }
}
