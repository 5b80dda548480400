/*
 * Tracks the gallery selection so the images around it can be fetched.
 */
package com.galvenix.shb;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ToSeeShowItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SHB_ToSeeShowActivity activity;

    ToSeeShowItemSelectedListener(SHB_ToSeeShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// currentIndex is set first, because ToSeeShowPreloadRunnable reads it after its delay to
		// choose which urls to queue.
		this.activity.currentIndex = position;
		Log.i("mahua", "ItemSelected==" + position);
		this.activity.startImageThread();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
