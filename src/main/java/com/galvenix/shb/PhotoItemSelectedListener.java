/*
 * Records the selected gallery position in SHB_PhotoActivity and calls startDownloadThread on each
 * selection so the photos around it get loaded. Clearing the selection does nothing.
 */
package com.galvenix.shb;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final SHB_PhotoActivity activity;
	
	PhotoItemSelectedListener(SHB_PhotoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		//下载当前选中图片及前后两张
        activity.selectedPosition=position;
        Log.i("mahua", "ItemSelected=="+position);
        activity.startDownloadThread();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
