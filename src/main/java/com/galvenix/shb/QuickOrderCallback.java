/*
 * HTTP callback for submitting a quick order, with a loading dialog covering the request. A
 * success reply copies the returned order fields into activity.apiClient, sends what 2 and opens
 * SHB_OnlinePay2 for payment. A failed reply sends what 3. A JSON error or transport failure only
 * logs. activity.province must already hold the price text, as QuickOrderSubmitClickListener sets
 * it, because it is parsed here as the amount to pay.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Message;

import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class QuickOrderCallback extends HttpCallback {
    
    final QuickOrderActivity activity;
    
    QuickOrderCallback(QuickOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        DebugLog.log("开始");
        LoadingDialog.show(activity, "正在提交......");
        super.onStart();
    }

    @Override
    public void onFinish() {
        LoadingDialog.dismiss(activity);
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String s) {
        try {
            if (!CommonUtil.isEmpty(s)) {
                final JSONObject object = new JSONObject(s);
                String ret = object.optString("ret");
                if ("success".equals(ret)) {
                    // map holds the created order. id is parsed as a long and passed to
                    // setCreateTime, cn goes to setDescription, and tp and tn go to setTypeId and
                    // setTypeName.
                    JSONObject map = object.optJSONObject("map");
                    Long orderId = Long.parseLong(CommonUtil.optString(map, "id"));
                    String couponCode = CommonUtil.optString(map, "cn");
                    String typeId = CommonUtil.optString(map, "tp");
                    String typeName = CommonUtil.optString(map, "tn");

                    activity.apiClient.setCreateTime(orderId);
                    activity.apiClient.setTypeName(typeName);
                    activity.apiClient.setTypeId(typeId);
                    activity.apiClient.setDescription(couponCode);
                    // The same parsed province value is used three times: as apiClient's total and
                    // as the totalMoney and otherpay extras. Example: price text "150.0" gives
                    // 150.0 in each place.
                    activity.apiClient.setTotalMoney(Double.parseDouble(activity.province));
                    Intent intent = new Intent(activity, SHB_OnlinePay2.class);
                    // This putExtra overload needs apiClient's type to be Serializable or
                    // Parcelable.
                    intent.putExtra("OrdersInfo", activity.apiClient);
                    intent.putExtra("totalMoney", Double.parseDouble(activity.province));
                    intent.putExtra("otherpay", Double.parseDouble(activity.province));
                    intent.putExtra("quickOrderType", "0");
                    // 成功
                    Message successMsg = activity.messageHandler.obtainMessage();
                    // The success message is queued before the payment screen starts.
                    // QuickOrderHandler's what 2 case then runs on a later loop turn, when it may
                    // save the new address.
                    successMsg.what = 2;
                    activity.messageHandler.sendMessage(successMsg);
                    activity.startActivity(intent);
                } else if ("failed".equals(ret)) {
                    Message failedMsg = activity.messageHandler.obtainMessage();
                    failedMsg.what = 3;
                    activity.messageHandler.sendMessage(failedMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("成功：" + s);
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable t, String s) {
        DebugLog.log("失败：" + s);
        super.onFailure(t, s);
    }

}
