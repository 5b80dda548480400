/*
 * Receives one page of comments for one comment tab, parses it and hands it to the activity's
 * handler as a Message. A non-empty page increments the activity's pageNo and is sent as what 1,
 * with the tab type in arg1. An empty page or a failed request sends what 2. hasMore is set true
 * on success and again in onFinish, so another page may be requested after every reply.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.api.model.ServiceRemarkListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class AllCommentCallback extends HttpCallback {
    final SHB_AllCommentActivity activity;
    /**
     * The tab this request was made for; it is copied into arg1 so the handler files the page
     * under that tab.
     */
    final int commentType;

    AllCommentCallback(SHB_AllCommentActivity activity, int commentType) {
        super();
        this.activity = activity;
        this.commentType = commentType;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        activity.hasMore = true;
        super.onFinish();
    }

    @Override
    public void onSuccess(String result) {
        List serviceRemarkLists = new ArrayList();
        // A JSONException from the parser is caught and only printed, so no message reaches the
        // handler in that case.
        try {
            serviceRemarkLists.clear();
            serviceRemarkLists.addAll(ServiceRemarkListParser.parseList(result));
            activity.hasMore = true;
            if (serviceRemarkLists != null && serviceRemarkLists.size() > 0) {
                activity.pageNo++;
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                message.obj = serviceRemarkLists;
                message.arg1 = commentType;
                activity.handler.sendMessage(message);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("成功：" + result);
        super.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DebugLog.log("失败：" + strMsg);
        Message message = activity.handler.obtainMessage();
        message.what = 2;
        activity.handler.sendMessage(message);
        super.onFailure(t, strMsg);
    }
}
