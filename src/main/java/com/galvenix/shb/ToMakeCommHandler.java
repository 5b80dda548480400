/*
 * Main-thread handler for the rating screen that turns result codes into toasts, a timeout alert
 * or closing the screen. Code 0 records the commented order in the shb_order_tag preferences and
 * finishes. Codes 4, 5 and 9 only show a toast and keep the screen open, and code 6 shows a retry
 * alert.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

// 初始化成功失败消息提醒
class ToMakeCommHandler extends Handler {
    ToMakeCommHandler(final SHB_ToMakeCommActivity toMakeCommActivity) {
        this.toMakeCommActivity = toMakeCommActivity;
    }

    final SHB_ToMakeCommActivity toMakeCommActivity;

    @Override
    public void handleMessage(Message msg)
    {

        switch (msg.what)
        {
        // 评论成功
            case 0:
                CommonUtil.showShortToast("评论成功", toMakeCommActivity);
                // The order tag and item index are stored as strings by appending an empty string,
                // and the comm key is set to "comm". ToMakeShowHandler writes "order" under the
                // same key after a photo post.
                PrefsUtil.putString("shb_order_tag", "shb_order_is", "1");
                PrefsUtil.putString("shb_order_tag", "shb_order_tag", toMakeCommActivity.orderTag + "");
                PrefsUtil.putString("shb_order_tag", "shb_order_index", toMakeCommActivity.itemIndex + "");
                PrefsUtil.putString("shb_order_tag", "comm", "comm");
                toMakeCommActivity.finish();
                break;
            case 4:
                CommonUtil.showShortToast("评论失败", toMakeCommActivity);
                break;
            case 5:
                CommonUtil.showShortToast("参数错误", toMakeCommActivity);
                break;
            // 该服务超时
            case 6:

                // 显示对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(toMakeCommActivity);
                builder.setTitle("提示");
                builder.setMessage("连接超时，请重试");
                builder.setPositiveButton("确定", new ToMakeCommDialogCancelListener(this));
                // 创建对话框
                builder.show();
                break;


            case 9:

                // 已评论无法重复提交
                CommonUtil.showLongToast("已评论无法重复提交", toMakeCommActivity);
                break;
        }
    }
}
