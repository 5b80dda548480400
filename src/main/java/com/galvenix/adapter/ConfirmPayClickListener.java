/*
 * Handles a call tap on an order row. It starts a call via CallLogManager with the captured order
 * id and money, then shows the post-call order dialog for the ShopDetail at the captured index.
 */
package com.galvenix.adapter;

import android.view.View;

import com.galvenix.api.ShopDetail;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;

class ConfirmPayClickListener implements View.OnClickListener {
    final OrderAdapter host;
    private final String orderId;
    private final long money;
    private final int index;

    ConfirmPayClickListener(OrderAdapter host2, String str, long j, int i) {
        this.host = host2;
        this.orderId = str;
        this.money = j;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // The long money is passed as decimal text, e.g. 150 becomes "150"; any exception
            // skips the dialog and is only printed.
            CallLogManager.startCall(this.host.activity, this.orderId, new StringBuilder(String.valueOf(this.money)).toString(), "", false, EdjApp.getInstance().pageIndex, 9);
            CommonUtil.showOrderDialogAfterCall(this.host.activity, null, null, (ShopDetail)this.host.orders.get(this.index), "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
