/*
 * Item click handler for the record screen's list that does nothing; the stored activity is never
 * read.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记录画面列表点击
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

	final SHB_RecordActivity activity;
	
	RecordItemClickListener(SHB_RecordActivity activity) {
		this.activity = activity;
	}
	
	//不做任何操作
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
}
