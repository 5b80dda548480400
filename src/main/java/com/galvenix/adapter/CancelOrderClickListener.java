/*
 * Asks the user to confirm cancelling an order row of an OrderAdapter. On the positive button it
 * passes the row index and anchor view to ConfirmCancelClickListener, which sends the request.
 */
package com.galvenix.adapter;

import android.app.AlertDialog;
import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderAdapter host;
    private final int index;
    private final View anchorView;

    CancelOrderClickListener(OrderAdapter host2, int i, View view) {
        this.host = host2;
        this.index = i;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.activity);
        builder.setTitle("您确定要撤消吗?");
        builder.setPositiveButton("确定", new ConfirmCancelClickListener(this, this.index, this.anchorView));
        // A null listener means the negative button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
