/*
 * Opens a detail screen for the order at the captured index of an OrderAdapter. It chooses the
 * screen by the captured type and passes the order under "ordersinfo".
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_ToMakeShowActivity;
import com.galvenix.shb.SHB_ToSeeShowActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderAdapter host;
    private final int type;
    private final int index;

    OrderDetailClickListener(OrderAdapter host2, int i, int i2) {
        this.host = host2;
        this.type = i;
        this.index = i2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Type 1 opens SHB_ToSeeShowActivity with just the order. Type 0 opens
        // SHB_ToMakeShowActivity and also sends the row index and the adapter's orderTag. Any
        // other type does nothing.
        if (this.type == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list element must be Serializable or the cast throws ClassCastException.
            bundle.putSerializable("ordersinfo", (Serializable)this.host.orders.get(this.index));
            intent.putExtras(bundle);
            intent.setClass(this.host.activity, SHB_ToSeeShowActivity.class);
            this.host.activity.startActivity(intent);
        } else if (this.type == 0) {
            Intent intent2 = new Intent();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("ordersinfo", (Serializable)this.host.orders.get(this.index));
            bundle2.putInt("item_index", this.index);
            bundle2.putInt("order_tag", this.host.orderTag);
            intent2.putExtras(bundle2);
            intent2.setClass(this.host.activity, SHB_ToMakeShowActivity.class);
            this.host.activity.startActivity(intent2);
        }
    }
}
