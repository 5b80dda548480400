/*
 * Click handler for the submit button that checks the comment text and the three star ratings,
 * then starts the submission with a 15-second timeout and hides the keyboard.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;

class ToCommSubmitClickListener implements View.OnClickListener {
    ToCommSubmitClickListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onClick(View v)
    {
        // 发表评论
        toCommActivity.extraInfo = toCommActivity.contentEdit.getText().toString();
        // None of these checks returns early, so each shows its own toast and an empty form raises
        // four toasts in a row. The combined test below alone decides whether anything is sent.
        if ("".equals(toCommActivity.extraInfo))
        {
            CommonUtil.showShortToast("请填写您的评价内容", toCommActivity);
        }
        if (toCommActivity.defaultService == 0)
        {
            CommonUtil.showShortToast("请评价服务水平", toCommActivity);
        }
        if (toCommActivity.defaultResponse == 0)
        {
            CommonUtil.showShortToast("请评价响应速度", toCommActivity);
        }
        if (toCommActivity.defaultManner == 0)
        {
            CommonUtil.showShortToast("请评价服务态度", toCommActivity);
        }
        // A rating of 0 means unrated, because the rating listeners truncate the bar value, so 0.5
        // stars becomes 0 and blocks submission.
        if (!"".equals(toCommActivity.extraInfo) && toCommActivity.extraInfo != null && toCommActivity.defaultService > 0
                && toCommActivity.defaultResponse > 0 && toCommActivity.defaultManner > 0)
        {
            EdjApp.getInstance().refreshInterval = 0;
            // The old timeout is removed before a new one is posted, so repeated taps keep a
            // single pending runnable that fires 15 000 ms after the last submission.
            toCommActivity.handler.removeCallbacks(toCommActivity.delayedRunnable);
            toCommActivity.handler.postDelayed(toCommActivity.delayedRunnable, 15 * 1000);
            // 提交评论
            toCommActivity.submitComment(toCommActivity.targetId, toCommActivity.targetName, toCommActivity.targetType, toCommActivity.orderId,
                    toCommActivity.orderFlag, toCommActivity.customerId, toCommActivity.defaultService, toCommActivity.defaultResponse,
                    toCommActivity.defaultManner, toCommActivity.defaultFeedbackType, toCommActivity.extraInfo);
            CommonUtil.hideSoftInput(toCommActivity, toCommActivity);
        }

    }
}
