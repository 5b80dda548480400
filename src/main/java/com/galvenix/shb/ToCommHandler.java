/*
 * Main-thread handler for the comment screen that turns integer codes from the face buttons, the
 * submit callback and the timeout runnable into changes on the activity. Codes 1 to 3 record the
 * recommendation level. Codes 0 and 9 report the submit result, and 6 reports a timeout. Codes 7
 * and 8 carry a loaded comment or a load failure. Codes without a case are ignored.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galvenix.api.OrderItem;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class ToCommHandler extends Handler {
    ToCommHandler(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 评价成功
            case 0:
                CommonUtil.showShortToast("评论成功", toCommActivity);
                // On success, four strings go into the shb_order_tag preferences: the flag "1",
                // the order tag and item index turned into strings, and a comm marker. They are
                // written before finish(), so they are stored before the screen closes.
                PrefsUtil.putString("shb_order_tag", "shb_order_is", "1");
                PrefsUtil.putString("shb_order_tag", "shb_order_tag", toCommActivity.orderTag + "");
                PrefsUtil.putString("shb_order_tag", "shb_order_index", toCommActivity.itemIndex + "");
                PrefsUtil.putString("shb_order_tag", "comm", "comm");
                toCommActivity.finish();
                break;
            // 推荐度非常满意
            case 1:
                // Cases 1 to 3 share one pattern: store the level, close the popup if it is open,
                // then refresh the button face. The null and isShowing check lets a code arrive
                // even when no popup was ever created.
                toCommActivity.defaultFeedbackType = 1;
                if (toCommActivity.feedbackPopup != null && toCommActivity.feedbackPopup.isShowing())
                {
                    toCommActivity.feedbackPopup.dismiss();
                }
                // 根据推荐度判断按钮内容
                toCommActivity.setFeedbackFace(1);
                break;

            // 推荐度一般
            case 2:
                toCommActivity.defaultFeedbackType = 2;
                if (toCommActivity.feedbackPopup != null && toCommActivity.feedbackPopup.isShowing())
                {
                    toCommActivity.feedbackPopup.dismiss();
                }
                // 根据推荐度判断按钮内容
                toCommActivity.setFeedbackFace(2);
                break;
            // 推荐度不满意
            case 3:
                toCommActivity.defaultFeedbackType = 3;
                if (toCommActivity.feedbackPopup != null && toCommActivity.feedbackPopup.isShowing())
                {
                    toCommActivity.feedbackPopup.dismiss();
                }
                // 根据推荐度判断按钮内容
                toCommActivity.setFeedbackFace(3);
                break;

            // 该服务超时
            case 6:

                // 显示对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(toCommActivity);
                builder.setTitle("提示");
                // 添加按钮
                builder.setMessage("连接超时，请重试");
                builder.setPositiveButton("确定", new ToCommDialogCancelListener(this));
                // 创建对话框
                builder.show();
                break;

            case 7:

                // obj must be an OrderItem or the cast throws; a null obj is passed to showComment
                // unchanged.
                OrderItem orderItem = (OrderItem) msg.obj;
                toCommActivity.showComment(orderItem);
                break;
            case 8:

                // 加载失败
                CommonUtil.showShortToast("数据加载失败", toCommActivity);
                break;

            case 9:

                // A duplicate-submission reply closes the popup if it is open, but unlike case 0
                // it leaves the activity open and writes no preferences.
                if (toCommActivity.feedbackPopup != null && toCommActivity.feedbackPopup.isShowing())
                {
                    toCommActivity.feedbackPopup.dismiss();
                }
                // 已评论无法重复提交
                CommonUtil.showLongToast("已评论无法重复提交", toCommActivity);
                break;
        }
    }
}
