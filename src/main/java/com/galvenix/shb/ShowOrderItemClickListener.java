/*
 * Opens the order detail screen for one row of the order list. It takes the entry at the row's
 * position from orderList, puts it in the extras as showordersinfo, and starts
 * SHB_ShowOrderInfoActivity through the list activity's context.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class ShowOrderItemClickListener implements View.OnClickListener {

    final SHB_ShowOrderListActivity.OrderAdapter item;

    private final int position;

    ShowOrderItemClickListener(SHB_ShowOrderListActivity.OrderAdapter item, int position) {
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("showordersinfo",
                (Serializable) item.activity.orderList.get(position));
        intent.putExtras(bundle);
        intent.setClass(item.activity.context, SHB_ShowOrderInfoActivity.class);
        item.activity.context.startActivity(intent);
    }

}
