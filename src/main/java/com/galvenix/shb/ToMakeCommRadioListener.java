/*
 * Radio-group listener that maps the chosen rating button to a score of 3, 2 or 1 and to the
 * matching text, which becomes both the input's hint and the default content.
 */
package com.galvenix.shb;

import android.widget.RadioGroup;

import com.galvenix.driverhire.R;

class ToMakeCommRadioListener implements RadioGroup.OnCheckedChangeListener {
    ToMakeCommRadioListener(final SHB_ToMakeCommActivity toMakeCommActivity) {
        this.toMakeCommActivity = toMakeCommActivity;
    }

    final SHB_ToMakeCommActivity toMakeCommActivity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {

        // The group is read again instead of using checkedId. An id that matches no branch, such
        // as -1 after the group is cleared, leaves the score, hint and default content unchanged.
        if (group.getCheckedRadioButtonId() == R.id.radio_good)
        {
            toMakeCommActivity.score = 3;
            toMakeCommActivity.content.setHint(toMakeCommActivity.verySatisfiedText);
            toMakeCommActivity.defaultContent = toMakeCommActivity.verySatisfiedText;
        }
        else if (group.getCheckedRadioButtonId() == R.id.radio_middle)
        {

            toMakeCommActivity.score = 2;
            toMakeCommActivity.content.setHint(toMakeCommActivity.satisfiedText);
            toMakeCommActivity.defaultContent = (toMakeCommActivity.satisfiedText);
        }
        else if (group.getCheckedRadioButtonId() == R.id.radio_bad)
        {

            toMakeCommActivity.score = 1;
            toMakeCommActivity.content.setHint(toMakeCommActivity.lateNotSatisfiedText);
            toMakeCommActivity.defaultContent = (toMakeCommActivity.lateNotSatisfiedText);
        }

    }
}
