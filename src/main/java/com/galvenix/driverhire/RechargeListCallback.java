/*
 * HTTP callback for RechargeActivity's member-card list request. A non-empty body whose JSON ret
 * field is success is parsed by MemberCardListParser. The list is sent to the activity's handler
 * as message 1, with the list as obj. An empty body, or any other ret value, sends message 2.
 * Start, finish, success and failure are logged and then passed on to HttpCallback.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.api.model.MemberCardListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeListCallback
  extends HttpCallback
{
  RechargeListCallback(RechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStart()
  {
    DebugLog.log("开始");
    super.onStart();
  }

  @Override
  public void onFinish()
  {
    DebugLog.log("完成");
    super.onFinish();
  }

  @Override
  public void onSuccess(String content)
  {
    try
    {
      if (!(CommonUtil.isEmpty(content))) {
        // The body is parsed twice: once here to read ret, and again in full by
        // MemberCardListParser.
        JSONObject responseObject = new JSONObject(content);
        String retString = responseObject.optString(("ret"));
        if ("success".equals(retString)) {
          List list = MemberCardListParser.parseList(content);
          // Sent as message 1 even when empty: the handler shows an empty list as it shows a failure.
          Message msg = this.activity.handler.obtainMessage();
          msg.what = 1;
          msg.obj = list;
          this.activity.handler.sendMessage(msg);
        }
        else {
          Message msg = this.activity.handler.obtainMessage();
          msg.what = 2;
          this.activity.handler.sendMessage(msg);
        }
      } else {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 2;
        this.activity.handler.sendMessage(msg);
      }
    }
    catch (JSONException e)
    {
      // A body that is not valid JSON is only printed, so no message reaches the handler for that
      // reply.
      e.printStackTrace();
    }

    // Logging and the super call run for every reply, whether or not a message was sent.
    DebugLog.log("成功：" + content);
    super.onSuccess(content);
  }

  @Override
  public void onFailure(Throwable t, String strMsg)
  {
    // A request failure posts no message to the handler; it is only logged.
    DebugLog.log("失败：" + strMsg);

    super.onFailure(t, strMsg);
  }

  final RechargeActivity activity;
}
