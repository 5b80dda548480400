/*
 * Writes each captured JPEG to the YMImage folder on external storage, named by the current time
 * in milliseconds. It then restarts the preview and adds the path to the activity's image list.
 */
package com.galvenix.shb;

import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

class CameraPictureCallback implements android.hardware.Camera.PictureCallback {
    final SHB_Camera camera;

    CameraPictureCallback(SHB_Camera camera) {
        this.camera = camera;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        //保存图片
        File file = new File(Environment.getExternalStorageDirectory() + "/YMImage", System.currentTimeMillis() + ".jpg");
        try {
            this.camera.photoPath = file.getPath();
            //将照片保存到SD卡
            FileOutputStream fs = new FileOutputStream(this.camera.photoPath);
            fs.write(data);
            fs.close();
            //重新预览
            this.camera.initPreview();
            this.camera.addImage(this.camera.photoPath);
        } catch (Exception e) {
            // On any failure the error is logged and the photo is not added. Preview restarts on
            // the camera passed to the callback, while photoPath keeps the path that failed.
            Log.e("CameraPictureCallback", "Failed to save photo " + file.getPath(), e);
            //重新预览
            camera.startPreview();
        }
    }
}
