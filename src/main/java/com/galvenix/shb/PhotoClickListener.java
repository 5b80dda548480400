/*
 * Opens the photo viewer when any gallery item is tapped. It passes the activity's imageKey under
 * the extra key shb_opder_photo_urls, whichever position was tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoClickListener implements AdapterView.OnItemClickListener {

    final SHB_ShowOrderInfoActivity activity;

    PhotoClickListener(SHB_ShowOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SHB_PhotoActivity.class);
        intent.putExtra("shb_opder_photo_urls", activity.imageKey);
        activity.startActivity(intent);

    }

}
