/*
 * Marks signed-in days on the sign-in calendar. Message 0 carries a list of time strings, the
 * first ten characters of each are marked in one colour, and signInNote is shown in goldView.
 */
package com.galvenix.shb;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class SignInCalendarHandler extends Handler {

    final SHB_SignInActivity activity;

    SignInCalendarHandler(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ArrayList<String> times = (ArrayList<String>) msg.obj;
                ArrayList<String> dates = new ArrayList<String>();
                for (int i = 0; i < times.size(); i++) {
                    // Each entry must be at least ten characters long, or substring throws. Only
                    // the leading ten characters are kept as the date.
                    String date = times.get(i).substring(0, 10);
                    dates.add(date);
                }
                activity.calendar.addMarks(dates, Color.parseColor("#00CCFF"));
                activity.goldView.setText(activity.signInNote);
                break;
        }
    }

}
