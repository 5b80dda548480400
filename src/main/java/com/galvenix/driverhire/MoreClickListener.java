/*
 * Opens Edj_MoreActivity from PersonnelListActivity with an explicit intent on each click.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
	MoreClickListener(PersonnelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, Edj_MoreActivity.class);
		this.activity.startActivity(intent);
	}

	final PersonnelListActivity activity;
}
