/*
 * Handles the navigation button of a hall row. It puts the shop at the stored position into an
 * intent under "shopinfo", starts that intent from the adapter's activity, and applies the
 * in_to_right and out_to_left animations.
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.view.View;

import com.galvenix.driverhire.R;

import java.io.Serializable;

class DetailClickListener implements View.OnClickListener {

	DetailClickListener(HallAdapter hallAdapter, int position) {
		adapter = hallAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("shopinfo", (Serializable) adapter.shops.get(position));
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}

	final HallAdapter adapter;
	private final int position;
}
