/*
 * Handles a row's cancel button by opening a confirmation dialog. Only the positive button
 * continues, handing the row position and view to CancelConfirmListener; the negative button just
 * closes the dialog.
 */
package com.galvenix.adapter;

import android.app.AlertDialog;
import android.view.View;

//取消订单
class CancelClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	
	private final int position;
	private final View itemView;
	
	CancelClickListener(OrderListAdapter adapter, int pos, View orderView) {
		this.adapter = adapter;
		position = pos;
		itemView = orderView;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity);
		dialog.setTitle("您确定要撤消吗?");
		dialog.setPositiveButton("确定", new CancelConfirmListener(this, position, itemView));
		dialog.setNegativeButton("取消", null);
		dialog.show();
	}
}
