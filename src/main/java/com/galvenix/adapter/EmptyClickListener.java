/*
 * A click listener whose onClick does nothing; it is set on each order row, so tapping a row has
 * no effect.
 */
package com.galvenix.adapter;

import android.view.View;

//空事件
class EmptyClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	 
	EmptyClickListener(OrderListAdapter adapter) {this.adapter = adapter;}
	
	@Override
	public void onClick(View v) {
		
	}
}
