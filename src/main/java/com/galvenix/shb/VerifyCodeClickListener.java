/*
 * Requests a verification code for the typed phone number and starts a resend countdown. After the
 * network and phone checks pass, it calls sendVerifyCode and disables the code button. It then
 * schedules a CountdownTask each second after a one-second delay. CountdownRunnable2 makes the
 * button clickable again when the count runs out.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.Timer;

/**
 * 发送验证码点击事件 
 */
class VerifyCodeClickListener implements View.OnClickListener {

    final NewReceivOrderActivity activity;

    VerifyCodeClickListener(NewReceivOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.mobile = activity.phoneEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CommonUtil.checkNetworkAndAlert(activity)) {
            return;
        }
        if (!CommonUtil.isPhoneNumber(activity.mobile)) {
            Toast.makeText(activity, "请您填写正确电话号码！", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendVerifyCode();
            activity.codeButton.setClickable(false);
            // 开始倒计时
            activity.countdownTimer = new Timer();
            final CountdownTask countdownTask = new CountdownTask(this);
            activity.countdownTimer.schedule(countdownTask, 1000, 1000);
        }
    }
}
