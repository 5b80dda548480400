/*
 * Gallery item click handler that opens the photo screen, whichever item was tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ToSeeShowItemClickListener implements AdapterView.OnItemClickListener {
	final SHB_ToSeeShowActivity activity;

    ToSeeShowItemClickListener(SHB_ToSeeShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SHB_PhotoActivity.class);
        // Passes the activity's flag, which ToSeeShowHandler fills from the post's status and
        // splits into the image urls.
        intent.putExtra("shb_opder_photo_urls", activity.flag);
        
        activity.startActivity(intent);
	}

}
