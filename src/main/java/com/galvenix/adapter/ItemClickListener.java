package com.galvenix.adapter;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.NewOnlineBookingActivity;

/**
 * 营业厅列表行的点击：打开在线预订。
 */
class ItemClickListener implements View.OnClickListener {

	ItemClickListener(HallAdapter hallAdapter, int position) {
		adapter = hallAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, NewOnlineBookingActivity.class));
	}

	final HallAdapter adapter;
	private final int position;
}
