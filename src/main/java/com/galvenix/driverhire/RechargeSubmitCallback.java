/*
 * HTTP callback for RechargeActivity's recharge submission, with a loading dialog shown from
 * onStart to onFinish. A success reply fills the activity's balanceApi with the returned id and
 * tableName, the recharge amount and the card number. It then launches SHB_OnlinePay2 with that
 * object and posts message 3. A reply with any other ret posts message 4.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Message;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.shb.SHB_OnlinePay2;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeSubmitCallback extends HttpCallback
{
  RechargeSubmitCallback(RechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStart()
  {
    DebugLog.log("开始");
    LoadingDialog.show(this.activity, "正在提交......");
    super.onStart();
  }

  @Override
  public void onFinish()
  {
    DebugLog.log("完成");
    LoadingDialog.dismiss(this.activity);
    super.onFinish();
  }

  @Override
  public void onSuccess(String content)
  {
    try {
      // An empty body posts no message at all, unlike RechargeListCallback, which sends 2.
      if (!(CommonUtil.isEmpty(content))) {
        JSONObject responseObject = new JSONObject(content);
        String retString = responseObject.optString(("ret"));
        if ("success".equals(retString)) {
          Long orderId = Long.parseLong(CommonUtil.optString(responseObject, "id"));
          String tableName = CommonUtil.optString(responseObject, "tableName");

          // balanceApi's fields carry the recharge data: the id goes into createTime, tableName
          // into summary and the card number into description. The amount is set in both amount
          // and rating.
          this.activity.balanceApi.setCreateTime(orderId.longValue());
          this.activity.balanceApi.setSummary(tableName);
          this.activity.balanceApi.setSubject("充值");
          // rechargeMoney is a Long whose value is widened to double for the amount.
          this.activity.balanceApi.setAmount((double) this.activity.rechargeMoney.longValue());

          this.activity.balanceApi.setDescription(this.activity.cardNum);
          this.activity.balanceApi.setRating(this.activity.rechargeMoney.longValue());
          this.activity.balanceApi.setReviewCount(1);

          // Status 1 and a review count of 1 are fixed values for every recharge order.
          this.activity.balanceApi.setStatus(1);

          Intent intent = new Intent(this.activity, SHB_OnlinePay2.class);
          intent.putExtra("OrdersInfo", this.activity.balanceApi);
          // totalMoney and otherpay both come from operatorName parsed as a double, not from
          // rechargeMoney.
          intent.putExtra("totalMoney", Double.parseDouble(this.activity.operatorName));
          intent.putExtra("otherpay", Double.parseDouble(this.activity.operatorName));

          intent.putExtra("recharge", "0");

          this.activity.startActivity(intent);
          // Message 3 is posted only after the payment screen has been started.
          Message msg = this.activity.handler.obtainMessage();
          msg.what = 3;
          this.activity.handler.sendMessage(msg);
        } else {
          Message msg = this.activity.handler.obtainMessage();
          msg.what = 4;
          this.activity.handler.sendMessage(msg);
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    DebugLog.log("成功：" + content);
    super.onSuccess(content);
  }

  @Override
  public void onFailure(Throwable t, String strMsg)
  {
    DebugLog.log("失败：" + strMsg);
    super.onFailure(t, strMsg);
  }

  final RechargeActivity activity;
}
