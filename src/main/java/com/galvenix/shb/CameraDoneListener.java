/*
 * Returns the chosen image paths to the caller with result code 2 and closes the camera screen, or
 * shows a toast when no image has been added.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CameraDoneListener implements View.OnClickListener {
    final SHB_Camera camera;

    CameraDoneListener(SHB_Camera camera) {
        this.camera = camera;
    }


    @Override
    public void onClick(View v) {
        System.out.println(this.camera.imagePaths.toString());
        if (this.camera.imagePaths.size() > 0) {
            Intent intent = new Intent(this.camera, SHB_ToMakeShowActivity.class);
            intent.putStringArrayListExtra("imgPath", this.camera.imagePaths);
            // setResult delivers this intent to the caller, with the paths under imgPath.
            this.camera.setResult(2, intent);
            this.camera.finish();
        } else {
            Toast.makeText(this.camera, "请选择图片或拍照", Toast.LENGTH_LONG).show();
        }
    }
}
