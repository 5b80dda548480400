/*
 * Stores the picked hour and minute in the activity and refreshes its time text. Unlike
 * DateSetListener, it sends no handler message afterwards.
 */
package com.galvenix.shb;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 选分钟时触发的监听器
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final QuickOrderActivity activity;

    TimeSetListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.hour = hourOfDay;
        activity.minute = minute;
        // 年月日时分秒的显示  
        activity.updateTimeText();
    }
}
