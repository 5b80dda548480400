package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.DebugLog;

class PreviousMonthClickListener implements View.OnClickListener {

    final SHB_SignInActivity activity;

    PreviousMonthClickListener(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.calendar.previousMonth();
        DebugLog.log(activity.selectedMonth + "-----------------------------------");
        // This relies on the calendar having already called onCalendarDateChanged, so selectedMonth
        // holds the new month.
        activity.loadSignInMonth(activity.selectedMonth);
    }

}
