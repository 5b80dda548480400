/*
 * Raises the hour count in the duration field by one, with no upper limit. An empty field is left
 * as it is.
 */
package com.galvenix.shb;

import android.text.TextUtils;
import android.view.View;

/**
 * 增加时间 
 */
class IncreaseHoursClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    IncreaseHoursClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.durationEdit.getText().toString())) {
            int time = Integer.parseInt(activity.durationEdit.getText().toString());
            // The pre-increment writes the new value, so 2 becomes 3.
            activity.durationEdit.setText(++time + "");
        }
    }
}
