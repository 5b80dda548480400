/*
 * Starts the image source chosen in a two-item dialog. Index 0 opens a content picker limited to
 * images, and index 1 launches the camera. The request codes 0 and 1 match the dialog index, and
 * results arrive in the owner's onActivityResult.
 */
package com.galvenix.shb;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvenix.calllog.FileUtils;

import java.io.File;

class AvatarSourceDialogListener implements android.content.DialogInterface.OnClickListener{

	final NewMemberCenterActivity owner;

	AvatarSourceDialogListener(NewMemberCenterActivity newMemberCenterActivity) {
		this.owner = newMemberCenterActivity;
	}

	@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						Intent getImageByalbum = new Intent();  
						 getImageByalbum.setType("image/*");  
						 getImageByalbum.setAction(Intent.ACTION_GET_CONTENT);  
						 owner.startActivityForResult(getImageByalbum, 0);
						break;
					case 1:
						Intent getImageByCamera= new Intent("android.media.action.IMAGE_CAPTURE");
						// The camera gets the owner's fixed storage file as its output only when
						// external storage is mounted. Otherwise no output location is passed.
						if (FileUtils.isSdCardMounted())
							getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(NewMemberCenterActivity.storageDir,NewMemberCenterActivity.photoFileName)));
						owner.startActivityForResult(getImageByCamera, 1);
					default:
						break;
				}
			}
}
