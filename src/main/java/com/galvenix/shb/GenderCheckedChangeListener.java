/*
 * Records the chosen gender on the owner by comparing the radio group's checked id with the ids of
 * the male and female buttons.
 */
package com.galvenix.shb;

import android.widget.RadioGroup;

class GenderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

	final NewReceivOrderActivity owner;

	GenderCheckedChangeListener(NewReceivOrderActivity newReceivOrderActivity) {
		this.owner = newReceivOrderActivity;
	}


	@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other id, such as none being checked, leaves the previous gender unchanged.
				if (group.getCheckedRadioButtonId() == owner.maleRadio.getId()) {
					owner.gender = "男";
				}else if (group.getCheckedRadioButtonId() == owner.femaleRadio.getId()) {
					owner.gender = "女";
				}
			}
}
