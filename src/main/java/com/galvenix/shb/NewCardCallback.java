/*
 * Receives the HTTP response for a page of member cards and passes the outcome to the activity's
 * handler as messages. When "ret" is "success", the body is parsed into a list; a non-empty list
 * advances the activity's page counter and is posted as message 1 with the list attached. An
 * "error" result or an empty body posts message 2. Any other value of "ret" posts nothing.
 */
package com.galvenix.shb;

import android.os.Message;
import android.view.View;

import com.galvenix.api.model.MemberCardListParser;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewCardCallback extends HttpCallback {
	final NewCardActivity activity;
	
	NewCardCallback(NewCardActivity activity) {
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
        // Hides the loading indicator once the request completes.
        activity.progressView.setVisibility(View.INVISIBLE);
        super.onFinish();
    }

    @Override
    public void onSuccess(String content) {
        try {
            if (!CommonUtil.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                String result = json.optString("ret");
                if ("success".equals(result)) {
                    List list = MemberCardListParser
                        .parseList(content);
                    // An empty page posts no message, so the handler is not told and page keeps
                    // its value.
                    if (list.size() > 0) {
                    	// page counts the pages that held cards; it only moves forward here,
                    	// before the list is handed over.
                    	activity.page++;
                        Message message = activity.handler
                            .obtainMessage();
                        message.what = 1;
                        message.obj = list;
                        activity.handler.sendMessage(message);

                    }
                } else if ("error".equals(result)) {
                    Message message = activity.handler
                        .obtainMessage();
                    message.what = 2;
                    activity.handler.sendMessage(message);
                }
            } else {
                Message message = activity.handler
                    .obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed, so the handler gets no message in that case.
            e.printStackTrace();
        }
        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable t, String throwable) {
        DebugLog.log("失败：" + throwable);
        super.onFailure(t, throwable);
    }
}
