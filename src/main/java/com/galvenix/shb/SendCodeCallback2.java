/*
 * Handles the reply to the verification code request on the password-update screen and posts to
 * its messageHandler. It sends 1 when "ret" is "success", and 2 when it is "failed" or the body is
 * empty. Start and finish are only logged.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback2 extends HttpCallback {
	final SHB_UpdatePwdActivity activity;

    SendCodeCallback2(SHB_UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
      com.galvenix.calllog.DebugLog.log("开始");
      super.onStart();
    }

    @Override
    public void onFinish() {
    	com.galvenix.calllog.DebugLog.log("完成");
      super.onFinish();
    }

    @Override
    public void onSuccess(String content) {
      JSONObject json;
      String result;
      Message message;
      try {
        if (!CommonUtil.isEmpty(content)) {
          json = new JSONObject(content);
          result = json.optString("ret");
          if ("success".equals(result)) {
            message = activity.messageHandler
                .obtainMessage();
            message.what = 1;
            activity.messageHandler.sendMessage(message);
          } else if ("failed".equals(result)) {
            message = activity.messageHandler
                .obtainMessage();
            message.what = 2;
            activity.messageHandler.sendMessage(message);
          }
        } else {
          message = activity.messageHandler
              .obtainMessage();
          message.what = 2;
          activity.messageHandler.sendMessage(message);
        }

      } catch (JSONException e) {
        // Unparseable JSON posts no message and is only printed.
        e.printStackTrace();
      }
      DebugLog.log("成功：" + content);
      super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable t, String throwable) {
      // A network failure is only logged, so the screen shows no send-failed toast.
      DebugLog.log("失败：" + throwable);
      super.onFailure(t, throwable);
    }
}
