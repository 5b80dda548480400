/*
 * Turns the password screen's messages into feedback. Messages 1 and 2 report code sending, 3 to 5
 * report the change (3 opens login and closes the screen), and 7 shows a timeout dialog.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class UpdatePwdHandler extends Handler {
	final SHB_UpdatePwdActivity activity;

    UpdatePwdHandler(SHB_UpdatePwdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
      // Runs for every message, including 7, and removes timeoutRunnable from activity.handler
      // before the code is examined.
      this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
      switch (msg.what)
      {
        case 5:
          CommonUtil.showShortToast("验证码错误 ", activity.getApplicationContext());
          break;
        case 3:
          CommonUtil.showShortToast("修改成功", activity.getApplicationContext());
          Intent intent = new Intent(activity, SHB_New_LoginActivity.class);
          activity.startActivity(intent);
          activity.finish();
          break;
        case 4:
          CommonUtil.showShortToast("修改失败", activity.getApplicationContext());
          break;
        case 1:
          CommonUtil.showShortToast("已发送", activity);
          break;
        case 2:
          CommonUtil.showShortToast("发送失败", activity);
          break;
        case 7:
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setTitle("提示");
          builder.setMessage("连接超时，请重试");
          // The dialog's button uses DialogCancelListener, which only cancels the dialog.
          builder.setPositiveButton("确定", new DialogCancelListener(this));
          builder.show();
      }
    }
}
