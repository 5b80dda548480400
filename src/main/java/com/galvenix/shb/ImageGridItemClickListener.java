/*
 * Opens the image pager at the tapped grid cell by passing the position straight to the activity's
 * openImagePager.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openImagePager(position);
    }
}
