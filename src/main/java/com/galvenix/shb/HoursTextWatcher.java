/*
 * Recomputes the price field each time the duration text changes, as hours times the unit price in
 * activity.payType, billing at least two hours. Only onTextChanged does work; the other two
 * callbacks are empty.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 时间监听 
 */
class HoursTextWatcher implements TextWatcher {
    
    final QuickOrderActivity activity;

    HoursTextWatcher(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, a lone dot, or a value below 2 all bill two hours. Example: with payType
        // "50", duration 3 gives "150.0" and duration 1 gives "100.0".
        String duration = activity.durationEdit.getText().toString().trim();
        if (TextUtils.isEmpty(duration) || duration.equals(".")) {
            activity.priceEdit.setText(Double.parseDouble(activity.payType) * 2 + "");
        } else {
            int time = Integer.parseInt(duration);
            if (time >= 2) {
                activity.priceEdit.setText(Integer
                        .parseInt(duration) * Double.parseDouble(activity.payType) + "");
            } else {
                activity.priceEdit.setText(Double.parseDouble(activity.payType) * 2 + "");
            }
        }
    }
}
