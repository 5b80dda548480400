/*
 * Loads one order record for the to-comment screen. onStart shows a loading dialog and onFinish
 * dismisses it. onSuccess copies fields of the JSON reply into an OrderItem and sends it to
 * uiHandler as message 7. onFailure sends message 8 with no payload.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.api.OrderItem;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

class ToCommRequestCallback extends HttpCallback {

    final SHB_ToCommActivity activity;

    ToCommRequestCallback(SHB_ToCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialog.show(activity, "加载数据中...");
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        LoadingDialog.dismiss(activity);
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        // The OrderItem is created before parsing, so an empty or null reply still sends message 7
        // carrying a blank item.
        OrderItem order = new OrderItem();
        try {
            // The literal is compared first, so a null t does not throw here. Both null and empty
            // replies skip parsing.
            if (!"".equals(t) && t != null) {
                JSONObject jObj = new JSONObject(t);
                order.setOrderNo(CommonUtil.optString(jObj, "content"));
                order.setOrderNo(CommonUtil.optString(jObj, "content"));
                order.setProductName(CommonUtil.optString(jObj, "create_time"));
                order.setAmount(CommonUtil.optLong(jObj, "customer_id"));
                order.setQuantity(CommonUtil.optInt(jObj, "manner"));
                order.setCreateTime(CommonUtil.optLong(jObj, "order_id"));
                order.setStatus(CommonUtil.optInt(jObj, "remark"));
                order.setType(CommonUtil.optInt(jObj, "response"));
                order.setPayType(CommonUtil.optInt(jObj, "service_level"));
                order.setPayTime(CommonUtil.optLong(jObj, "target_id"));
                order.setAddress(CommonUtil.optString(jObj, "target_name"));
            }
            // If the body is not valid JSON, the constructor throws before this point. In that
            // case no message 7 is sent, and the screen receives neither message.
            Message m = activity.uiHandler.obtainMessage();
            m.what = 7;
            m.obj = order;
            activity.uiHandler.sendMessage(m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("成功：" + t);
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Message m = activity.uiHandler.obtainMessage();
        m.what = 8;
        activity.uiHandler.sendMessage(m);
        DebugLog.log("失败：" + strMsg);

        super.onFailure(t, strMsg);
    }

}
