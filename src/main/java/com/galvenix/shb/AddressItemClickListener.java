/*
 * Toggles a single selection in the owner's shared checkedItems map, where each key and value is
 * the list position, and then redraws the service list.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener{

	final NewOnlineBookingActivity owner;

	AddressItemClickListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}

	@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					// Clicking an unselected row clears the map first, so only that position stays
					// selected afterwards. Clicking the selected row again leaves the map empty.
					if(owner.checkedItems.get(position) == null)
					{
						//单选：先清除已选中的项
						owner.checkedItems.clear();	
						owner.checkedItems.put(position, position);
						
					} else {
						//如果已选中，则取消选中
						owner.checkedItems.remove(position);
						
					}
					owner.serviceAdapter.notifyDataSetChanged();
			}
}
