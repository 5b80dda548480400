/*
 * HTTP callback for the photo upload that shows a loading dialog on start and reads the ret field
 * of the JSON reply. A ret of "success" posts code 8, which makes the handler submit the post
 * text. Anything else posts 9, which closes the dialog and shows a failure toast. The dialog is
 * not closed in onFinish, so it stays up through the text submission that follows.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

// http回调处理
class ToMakeShowRequestCallback extends HttpCallback {
    ToMakeShowRequestCallback(final SHB_ToMakeShowActivity toMakeShowActivity) {
        this.toMakeShowActivity = toMakeShowActivity;
    }

    final SHB_ToMakeShowActivity toMakeShowActivity;

    @Override
    public void onStart() {
        DebugLog.log("开始");
        LoadingDialog.show(toMakeShowActivity, "提交中...");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        try
        {
            DebugLog.log("postImgs..........." + t);
            JSONObject jsonObject = new JSONObject(t);

            // 获取jsonObj对象的属性值为key的value
            String str = jsonObject.optString("ret");
            // optString returns an empty string for a missing ret, which takes the failure branch.
            if (str != null && "success".equals(str))
            {

                // 成功走到这里
                Message msg = toMakeShowActivity.uiHandler.obtainMessage();
                msg.what = 8;
                toMakeShowActivity.uiHandler.sendMessage(msg);
            }
            else
            {
                // 失败走这里
                Message msg = toMakeShowActivity.uiHandler.obtainMessage();
                msg.what = 9;
                toMakeShowActivity.uiHandler.sendMessage(msg);
            }

        }
        catch (JSONException e)
        {
            // A reply that is not valid JSON sends no code, so the dialog stays until something
            // else closes it, such as the timeout armed in the handler's case 10.
            e.printStackTrace();
        }
        DebugLog.log("成功：" + t);
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable e, String strMsg) {
        DebugLog.log("失败：" + strMsg);
        super.onFailure(e, strMsg);
    }
}
