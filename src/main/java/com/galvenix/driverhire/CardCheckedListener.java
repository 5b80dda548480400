/*
 * Keeps RechargeActivity.cardNum in step with the recharge card selection, so the checked radio
 * button's tag becomes the chosen card number.
 */
package com.galvenix.driverhire;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class CardCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RechargeActivity activity;

    CardCheckedListener( RechargeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( RadioGroup group, int checkedId ) {
        RadioButton rb = (RadioButton)activity.findViewById( checkedId );
        // RechargeHandler sets each button's tag to a card title, so the cast to String holds.
        activity.cardNum = (String)rb.getTag();
    }
}
