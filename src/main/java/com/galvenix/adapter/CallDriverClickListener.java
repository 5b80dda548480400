/*
 * Handles a tap on a personnel row's call button. It starts a call through CallLogManager with the
 * phone, amount text and id captured when the row was bound, then shows the post-call order dialog
 * for the product at the captured index in the owning PersonnelAdapter's items.
 */
package com.galvenix.adapter;

import android.view.View;

import com.galvenix.api.ProductInfo;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;

class CallDriverClickListener implements View.OnClickListener {
    final PersonnelAdapter owner;
    private final String driverId;
    private final String amountText;
    private final String driverPhone;
    private final int index;

    CallDriverClickListener(PersonnelAdapter personnelAdapter, String str, String str2, String str3, int i) {
        this.owner = personnelAdapter;
        this.driverId = str;
        this.amountText = str2;
        this.driverPhone = str3;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // If startCall throws, the dialog step is skipped and the exception is only printed.
        try {
            CallLogManager.startCall(this.owner.activity, this.driverPhone, this.amountText, this.driverId, false, EdjApp.getInstance().pageIndex, 9);
            CommonUtil.showOrderDialogAfterCall(this.owner.activity, (ProductInfo)this.owner.items.get(this.index), null, null, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
