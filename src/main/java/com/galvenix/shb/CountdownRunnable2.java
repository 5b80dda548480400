/*
 * Runs one countdown tick on the UI thread: it decrements the activity's seconds counter and shows
 * the new value on the code button. Once the counter drops below zero, it cancels the timer,
 * resets the counter to 300, and restores the button's resend text and clickability.
 */
package com.galvenix.shb;

class CountdownRunnable2 implements Runnable {
    final CountdownTask countdownTask;
    
    CountdownRunnable2(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    public void run() {
        countdownTask.clickListener.activity.countdownSeconds--;
        countdownTask.clickListener.activity.codeButton.setText(countdownTask.clickListener.activity.countdownSeconds + "秒重新发送");
        // 当计时小于0时停止计时
        if (countdownTask.clickListener.activity.countdownSeconds < 0) {
        // 清除计时器
        countdownTask.clickListener.activity.countdownTimer.cancel();
            // 重置计时器
            countdownTask.clickListener.activity.countdownSeconds = 300;
            countdownTask.clickListener.activity.codeButton.setText("重新发送");
            countdownTask.clickListener.activity.codeButton.setClickable(true);
        }
    }
};
