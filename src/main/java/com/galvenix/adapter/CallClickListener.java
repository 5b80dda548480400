/*
 * Handles a tap on a hall row's call button. It reads the tapped CorpInfo from the adapter's shops
 * list and passes its contact mobile, member id and coop id to CallLogManager.startCall. It then
 * opens the post-call order dialog for the entry at index.
 */
package com.galvenix.adapter;

import android.view.View;

import com.galvenix.api.CorpInfo;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;

class CallClickListener implements View.OnClickListener {

	CallClickListener(HallAdapter hallAdapter, int position, int index) {
		adapter = hallAdapter;
		this.position = position;
		this.index = index;
	}

	public void onClick(View v) {
		// HallAdapter passes the same value as position and index, so the call and the dialog both
		// use the same shop.
		CallLogManager.startCall(adapter.activity, ((CorpInfo) adapter.shops
				.get(position)).getContactMobile(), ((CorpInfo) adapter.shops
				.get(position)).getMemberId(), ((CorpInfo) adapter.shops
				.get(position)).getCoopId(), false, 
				EdjApp.getInstance().pageIndex,
				0);
		CommonUtil.showOrderDialogAfterCall(adapter.activity, null,
				(CorpInfo) adapter.shops.get(index), null, "2");
	}

	final HallAdapter adapter;
	private final int position;
	private final int index;
}
