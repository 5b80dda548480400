/*
 * Click handler for the busy-line choice: it logs, closes the dialog, and uploads outcome code 4
 * together with the person, service, member and phone captured at construction.
 */
package com.galvenix.calllog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 电话占线
 */
class BusyLineListener  implements View.OnClickListener {
	private final Dialog dialog;
	private final Context context;
	private final com.galvenix.api.ProductInfo person;
	private final com.galvenix.api.CorpInfo service;
	private final com.galvenix.api.ShopDetail member;
	private final String phone;

	BusyLineListener(Dialog dialog, Context context,
			com.galvenix.api.ProductInfo person,
			com.galvenix.api.CorpInfo service,
			com.galvenix.api.ShopDetail member, String phone) {
		this.dialog = dialog;
		this.context = context;
		this.person = person;
		this.service = service;
		this.member = member;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		DebugLog.log("电话占线");
        dialog.dismiss();
        // The code is written to the static CommonUtil.counter before the upload, so it stays
        // there after this click; the sibling listeners write 2, 3, 5 and 6.
        CommonUtil.counter=4;
        CommonUtil.uploadReturnInfo(context, person, service, member, phone, CommonUtil.counter);
	}

}
