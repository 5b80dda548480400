/*
 * Item click handler for the record screen's second list that does nothing; its activity reference
 * is never read.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记录画面列表点击
 */
class RecordItemClickListener2 implements AdapterView.OnItemClickListener {

	final SHB_RecordActivity activity;
	
	RecordItemClickListener2(SHB_RecordActivity activity) {
		this.activity = activity;
	}
	
	//不做任何操作
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
}
