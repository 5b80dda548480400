/*
 * Handles the choice made in the avatar source dialog. Item 0 opens a content picker for any image
 * type and item 1 opens the camera. Each is started for a result whose request code equals the
 * item index, so the activity can tell the two returns apart.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvenix.calllog.FileUtils;

import java.io.File;

class PhotoPickListener implements DialogInterface.OnClickListener {
	final Edj_PersonInfoActivity activity;

        PhotoPickListener(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // Indexes other than 0 and 1 do nothing.
        switch (which) {
            case 0:
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                this.activity.startActivityForResult(intent, 0);
                break;
            case 1:
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The output extra asks the camera to write the full image to
                // storagePath/photoFileName; with no mounted SD card the extra is left out.
                if (FileUtils.isSdCardMounted())
                    intent.putExtra("output",
                            Uri.fromFile(new File(
                                    Edj_PersonInfoActivity.storagePath, Edj_PersonInfoActivity.photoFileName)));
                this.activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
