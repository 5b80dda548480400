/*
 * Handles the photo source dialog. Item 0 opens a picker for any image type with request code 0,
 * and item 1 opens the camera with request code 1. Other indices do nothing.
 */
package com.galvenix.shb;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvenix.calllog.FileUtils;

import java.io.File;

class NewFeedbackPhotoDialogListener implements DialogInterface.OnClickListener {
	final NewFeedbackActivity activity; 

	NewFeedbackPhotoDialogListener(NewFeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        switch (which) {
		default:
			break;
		case 0:
			Intent intent1 = new Intent();
			intent1.setType("image/*");
			intent1.setAction("android.intent.action.GET_CONTENT");
			activity.startActivityForResult(intent1, 0);
			break;
		case 1:
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Only with a mounted SD card is an output file under photoDir passed; otherwise the
			// capture intent carries no target file.
			if (FileUtils.isSdCardMounted())
				intent.putExtra("output", Uri.fromFile(new File(
						NewFeedbackActivity.photoDir,
						NewFeedbackActivity.defaultPhotoName)));
			activity.startActivityForResult(intent, 1);
			break;
		}
	}
}
