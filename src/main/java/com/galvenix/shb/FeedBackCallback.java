/*
 * Reports the outcome of a feedback submission to the activity's handler. A non-empty reply is
 * read as JSON: ret equal to success sends what 13 with the success text, and any other ret sends
 * what 13 with the failure text. An empty reply, a parse error or a failed request sends what 14.
 * onFinish resets submitState to 0 so the submit button can send again.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONObject;

class FeedBackCallback extends HttpCallback {
    final SHB_FeedBack back;

    FeedBackCallback(SHB_FeedBack back) {
        this.back = back;
    }


    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        back.submitState = 0;
        super.onFinish();
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (!CommonUtil.isEmpty(result)) {
                JSONObject jObject = new JSONObject(result);
                // optString does not throw when ret is missing; such a reply takes the failure
                // branch.
                String ret = jObject.optString("ret");
                if (ret.equals("success")) {
                    Message message = back.handler.obtainMessage();
                    message.what = 13;
                    message.obj = "添加成功";
                    back.handler.sendMessage(message);
                } else {
                    Message message = back.handler.obtainMessage();
                    message.what = 13;
                    message.obj = "添加失败";
                    back.handler.sendMessage(message);
                }
            } else {
                Message message = back.handler.obtainMessage();
                message.what = 14;
                back.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = back.handler.obtainMessage();
            message.what = 14;
            back.handler.sendMessage(message);
        }
        DebugLog.log("成功：" + result);
        super.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DebugLog.log("失败：" + strMsg);
        Message message = back.handler.obtainMessage();
        message.what = 14;
        back.handler.sendMessage(message);
        super.onFailure(t, strMsg);
    }
}
