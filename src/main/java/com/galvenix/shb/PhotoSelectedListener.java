/*
 * Stores the gallery's newly selected position in currentIndex before asking the activity to start
 * image loading, so the loader sees the new index. Clearing the selection does nothing.
 */
package com.galvenix.shb;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PhotoSelectedListener implements AdapterView.OnItemSelectedListener {

    final SHB_ShowOrderInfoActivity activity;

    PhotoSelectedListener(SHB_ShowOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.currentIndex = position;
        Log.i("mahua", "ItemSelected==" + position);
        activity.startImageLoading();
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // nothing to do
    }

}
