/*
 * Lowers the hour count in the duration field by one, never below two. An empty field is ignored.
 */
package com.galvenix.shb;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 减时 
 */
class DecreaseHoursClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;
    
    DecreaseHoursClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.durationEdit.getText().toString())) {
            int time = Integer.parseInt(activity.durationEdit.getText().toString());
            // This is a pre-decrement. From 3 the test sees 2 and writes 2. From 2 it sees 1, so
            // it only shows the toast and the field keeps 2.
            if (--time >= 2) {
                activity.durationEdit.setText(time + "");
            } else {
                Toast.makeText(activity, "我们为您的服务最少要2个小时哦！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
