/*
 * Click handler for the other-reason choice: it closes the dialog and uploads outcome code 6 with
 * the person, service, member and phone captured at construction, without logging.
 */
package com.galvenix.calllog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class OtherReasonListener  implements View.OnClickListener {
	private final Dialog dialog;
	private final Context context;
	private final com.galvenix.api.ProductInfo person;
	private final com.galvenix.api.CorpInfo service;
	private final com.galvenix.api.ShopDetail member;
	private final String phone;

	OtherReasonListener(Dialog dialog, Context context,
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
		dialog.dismiss();
        // The code is stored in the static CommonUtil.counter before the upload and stays there
        // afterwards; the sibling listeners write 2, 3, 4 and 5.
        CommonUtil.counter=6;
        CommonUtil.uploadReturnInfo(context, person, service, member, phone, CommonUtil.counter);
	}

}
