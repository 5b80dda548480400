/*
 * Receives the picked date and stores year, month and day in the activity. It then refreshes the
 * shown date text and sends message 13 to the activity's uiHandler.
 */
package com.galvenix.shb;

import android.app.DatePickerDialog;
import android.os.Message;
import android.widget.DatePicker;

/**
 * 选日期触发的监听器
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final QuickOrderActivity activity;

    DateSetListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        // 年月日时分秒的显示  
        activity.updateDateText();
        // DatePickerDialog counts monthOfYear from 0 for January, and it is stored as given.
        // DialogHandler maps what 13 to showDialog(14).
        Message msg = new Message();
        msg.what = 13;
        activity.uiHandler.sendMessage(msg);
    }
}
