/*
 * Opens CardPayActivity for one order row of an OrderAdapter, passing the captured amount under
 * "money" and the order at the captured index under "OrdersInfo".
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.view.View;

import com.galvenix.activity.CardPayActivity;

import java.io.Serializable;

class CardPayClickListener implements View.OnClickListener {
    final OrderAdapter host;
    private final String amount;
    private final int index;

    CardPayClickListener(OrderAdapter host, String str, int i) {
        this.host = host;
        this.amount = str;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.host.activity, CardPayActivity.class);
        intent.putExtra("money", this.amount);
        // The list element is cast to Serializable, so it must implement it or the click throws
        // ClassCastException.
        intent.putExtra("OrdersInfo", (Serializable)this.host.orders.get(this.index));
        this.host.activity.startActivity(intent);
    }
}
