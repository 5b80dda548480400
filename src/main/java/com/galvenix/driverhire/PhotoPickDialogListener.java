/*
 * Handles the two items of the photo source dialog in Edj_FeedbackActivity. Item 0 opens a content
 * picker for any image type and item 1 opens the camera. Results come back to the activity under
 * request codes 0 and 1, which match the item indexes.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvenix.calllog.FileUtils;

import java.io.File;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

    final Edj_FeedbackActivity activity;

    PhotoPickDialogListener( Edj_FeedbackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        Intent it = null;
        switch( which ) {
        case 0:
            it = new Intent();
            it.setType( "image/*" );
            it.setAction( Intent.ACTION_GET_CONTENT );
            activity.startActivityForResult( it, 0 );
            break;
        case 1:
            it = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            // The camera is given imageDir/imageFileName as its output only when the SD card is
            // mounted; otherwise no output is set and the camera returns a small bitmap in the
            // result data.
            if( FileUtils.isSdCardMounted() ) {
                it.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( Edj_FeedbackActivity.imageDir,
                                                                              Edj_FeedbackActivity.imageFileName ) ) );
            }
            activity.startActivityForResult( it, 1 );
            break;
        default:
            break;
        }
    }
}
