/*
 * Handles the password change reply and forwards the result to the activity's handler. Message 1
 * is sent when ret is "success", and message 2 when ret is "failed" or the body is empty.
 * ResetPwdHandler turns 1 into a success toast plus a move to the success screen, and 2 into a
 * failure toast.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码请求返回
 *
 */
class ResetPwdCallback extends HttpCallback {

     /**
      * Activity whose handler receives the result codes.
      */
     final SHB_ResetPWDActivity activity;

     ResetPwdCallback(SHB_ResetPWDActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onStart() {
         DebugLog.log("开始");
         super.onStart();
     }

     @Override
     public void onFinish() {
         DebugLog.log("完成");
         super.onFinish();
     }

     @Override
     public void onSuccess(String arg0) {
         try {
             if (!CommonUtil.isEmpty(arg0)) {
                 JSONObject jsonObject = new JSONObject(arg0);
                 String status = jsonObject.optString("ret");

                 // Any other ret value sends nothing, so ResetPwdHandler does not run and the
                 // timeout runnable it would remove is not cancelled here.
                 if ("success".equals(status)) {

                     Message message = this.activity.handler.obtainMessage();
                     message.what = 1;
                     this.activity.handler.sendMessage(message);

                 } else if ("failed".equals(status)) {

                     Message message = this.activity.handler
                             .obtainMessage();
                     message.what = 2;
                     this.activity.handler.sendMessage(message);

                 }

             } else {
                 // 处理异常
                 Message message = this.activity.handler.obtainMessage();
                 message.what = 2;
                 this.activity.handler.sendMessage(message);
             }

         } catch (JSONException e) {

             // Malformed JSON is only printed and sends no message; the log and base call below
             // still run.
             e.printStackTrace();
         }

         DebugLog.log("成功：" + arg0);
         super.onSuccess(arg0);
     }

     @Override
     public void onFailure(Throwable arg0, String arg1) {
         DebugLog.log("失败：" + arg1);
         super.onFailure(arg0, arg1);
     }

}
