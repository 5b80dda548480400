/*
 * Runs when the user confirms cancellation. It reads the ShopDetail at the captured index, turns
 * two of its fields into request parameters, encrypts them with CommonUtil and sends the cancel
 * request through ServerApi.
 */
package com.galvenix.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.net.http.RequestParams;

import java.util.TreeMap;

class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener owner;
    private final int index;
    private final View anchorView;

    ConfirmCancelClickListener(CancelOrderClickListener cancelOrderClickListener, int i, View view) {
        this.owner = cancelOrderClickListener;
        this.index = i;
        this.anchorView = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // A TreeMap keeps its keys sorted, so the parameters iterate as "id" then "tab".
        TreeMap orderParams = new TreeMap<>();
        // String.valueOf turns a null field into the text "null" rather than failing; "id" comes
        // from getCreateTime and "tab" from getSummary.
        orderParams.put("id", new StringBuilder(String.valueOf((((ShopDetail)this.owner.host.orders.get(this.index)).getCreateTime()))).toString());
        orderParams.put("tab", new StringBuilder(String.valueOf((((ShopDetail)this.owner.host.orders.get(this.index)).getSummary()))).toString());
        RequestParams params = CommonUtil.encryptParams(orderParams);
        // The CancelOrderCallback gets the anchor view, index and list so it can update that row
        // once the server answers.
        ServerApi.cancelOrder(this.owner.host.activity, params, this.owner.host.new CancelOrderCallback(this.anchorView, this.index, this.owner.host.orders));
    }
}
