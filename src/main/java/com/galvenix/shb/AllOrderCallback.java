/*
 * Parses a page of orders from a successful response and hands it to the activity's handler. A
 * non-empty page increments pageNo and is sent as what 4; an empty one is sent as what 5. hasMore
 * is reset to true in onFinish.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.api.model.NoticeListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class AllOrderCallback extends HttpCallback {
    final SHB_AllOrderActivity activity;

    AllOrderCallback(SHB_AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        activity.hasMore = true;
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String result) {
        // A JSONException from the parser is only printed, so neither message is sent and the
        // order list stays as it was.
        try {
            List noticeLists = new ArrayList();
            noticeLists.addAll(NoticeListParser.parseNoticeList(result));
            System.out.println("++++++++" + noticeLists.toString());
            if (noticeLists != null && noticeLists.size() > 0) {
                activity.pageNo++;
                Message message = activity.handler.obtainMessage();
                message.what = 4;
                message.obj = noticeLists;
                activity.handler.sendMessage(message);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 5;
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("成功：" + result);
        super.onSuccess(result);
    }

    /**
     * A failed request is only logged; the handler gets no message in this case.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {
        DebugLog.log("失败：" + strMsg);
        super.onFailure(t, strMsg);
    }

}
