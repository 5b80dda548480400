/*
 * Click listener bound to an OrderAdapter whose onClick does nothing, so a tap on its view has no
 * effect.
 */
package com.galvenix.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final OrderAdapter host;

    NoOpClickListener(OrderAdapter orderAdapter) {
        this.host = orderAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
