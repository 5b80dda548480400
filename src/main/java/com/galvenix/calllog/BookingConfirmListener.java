package com.galvenix.calllog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galvenix.api.CorpInfo;
import com.galvenix.api.ProductInfo;
import com.galvenix.api.ShopDetail;

/**
 * Confirms a booking by dismissing the dialog and sending the return info with the counter reset.
 */
class BookingConfirmListener implements View.OnClickListener {

	private final android.app.Dialog dialog;
	private final android.content.Context context;
	private final ProductInfo tradeApi;
	private final CorpInfo session;
	private final ShopDetail bookingApi;
	private final String orderId;

	BookingConfirmListener(Dialog dialog, Context context, ProductInfo tradeApi,
			CorpInfo session, ShopDetail bookingApi, String orderId) {
		this.dialog = dialog;
		this.context = context;
		this.tradeApi = tradeApi;
		this.session = session;
		this.bookingApi = bookingApi;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		DebugLog.log("预约成功");
		this.dialog.dismiss();
		// The shared counter is reset to 1 before the upload and is passed along with it.
		CommonUtil.counter = 1;
		CommonUtil.uploadReturnInfo(context, tradeApi, session, bookingApi,
				orderId, CommonUtil.counter);
	}
}
