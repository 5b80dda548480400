package com.galvenix.shb;

import com.galvenix.voice.KCalendar;

class CalendarDateChangeListener implements KCalendar.OnCalendarDateChangedListener {

    final SHB_SignInActivity activity;

    CalendarDateChangeListener(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    public void onCalendarDateChanged(int year, int month) {
        // The label shows the month without padding, for example 2014-3, while selectedMonth is
        // padded to 2014-03 for the request.
        activity.calendarText.setText(year + "-" + month);
        if (month < 10) {
            String mon = "0" + month;
            activity.selectedMonth = year + "-" + mon;
        } else {
            activity.selectedMonth = year + "-" + month;
        }
    }

}
