/*
 * Creates the image directory if needed when external storage is mounted, or warns that no SD card
 * is present. It then asks the camera to take a picture, which the activity's pictureCallback
 * handles.
 */
package com.galvenix.shb;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class CameraCaptureListener implements View.OnClickListener {
    final SHB_Camera camera;

    CameraCaptureListener(SHB_Camera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File vFile = new File(SHB_Camera.imageDir);
            try {
                if (!vFile.exists()) {
                    vFile.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.camera, "请插入SD卡", Toast.LENGTH_LONG).show();
        }

        // The picture is taken in both branches; the toast does not stop it.
        this.camera.camera.takePicture(null, null, this.camera.pictureCallback);
    }
}
