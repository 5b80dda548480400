/*
 * Opens SHB_ShowOrderInfoActivity for the order at this row's position. The order comes from the
 * activity's orders list and is passed as a Serializable extra under showordersinfo.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class AllOrderItemClickListener implements View.OnClickListener {
    private final int position;
    final SHB_AllOrderActivity.OrderAdapter holder;

    AllOrderItemClickListener(SHB_AllOrderActivity.OrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast requires the stored order to implement Serializable, or a ClassCastException is
        // thrown at click time.
        bundle.putSerializable("showordersinfo", (Serializable) holder.activity.orders.get(position));
        intent.putExtras(bundle);
        intent.setClass(holder.activity.context, SHB_ShowOrderInfoActivity.class);
        holder.activity.context.startActivity(intent);
    }
}
