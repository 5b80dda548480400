/*
 * Validates the quick order form and calls activity.submitOrder if every check passes. It first
 * copies the four field texts into activity fields and returns at once if the network check
 * reports a problem. Otherwise it shows a toast for the first failed rule: empty time, empty
 * duration, empty address, fewer than two hours, or a start time before now.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 提交点击事件 
 */
class QuickOrderSubmitClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    QuickOrderSubmitClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // submitOrder and QuickOrderCallback later read these copied values. province holds the
        // price text that becomes the payment total.
        try {
            activity.street = activity.dateView.getText().toString();
            activity.orderType = activity.durationEdit.getText().toString();
            activity.address = activity.addressEdit.getText().toString();
            activity.province = activity.priceEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A true result from checkNetworkAndAlert means stop. The fields are copied before this
        // check, so they are updated even when nothing is sent.
        if (CommonUtil.checkNetworkAndAlert(activity)) {
            return;
        }
        if (CommonUtil.isEmpty(activity.street)) {
            Toast.makeText(activity, "请您填写服务时间！", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isEmpty(activity.orderType)) {
            Toast.makeText(activity, "请您填写服务时长！", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isEmpty(activity.address)) {
            Toast.makeText(activity, "请您填写服务地址！", Toast.LENGTH_SHORT).show();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // selectTime is parsed from dateText and timeText in yyyy-MM-dd HH:mm form, not from
            // the dateView text. If parsing fails, it stays 0, which is before now, so the
            // past-time toast shows.
            long selectTime = 0;
            try {
                selectTime = dateFormat
                        .parse(activity.dateText + " " + activity.timeText)
                        .getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The duration must be at least 2, so 1 is rejected with the same toast that
            // DecreaseHoursClickListener uses.
            if (Integer.parseInt(activity.orderType) < 2) {
                Toast.makeText(activity, "我们为您的服务最少要2个小时哦！", Toast.LENGTH_SHORT).show();
            } else if (selectTime < System.currentTimeMillis()) {
                Toast.makeText(activity, "不能选择当前时间之前的时间！", Toast.LENGTH_SHORT).show();
            } else {
                activity.submitOrder();
            }
        }
    }
}
