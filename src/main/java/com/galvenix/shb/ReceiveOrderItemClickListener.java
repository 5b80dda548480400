/*
 * Toggles multiple selection in the owner's checkedItems map. Clicking a row adds its position,
 * clicking it again removes it, and other selections are kept. The list is then redrawn.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

class ReceiveOrderItemClickListener implements AdapterView.OnItemClickListener{

	final NewReceivOrderActivity owner;

	ReceiveOrderItemClickListener(NewReceivOrderActivity newReceivOrderActivity) {
		this.owner = newReceivOrderActivity;
	}

	@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					if(owner.checkedItems.get(position) == null) {   
						//多选：保留其他已选中的项
						owner.checkedItems.put(position, position);
					} else {
						//如果已选中，则取消选中
						owner.checkedItems.remove(position);							
					}
					owner.serviceAdapter.notifyDataSetChanged();
			}
}
