/*
 * Finishes the camera activity when the bound view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

class CameraCloseListener implements View.OnClickListener {
    final SHB_Camera camera;

    CameraCloseListener(SHB_Camera camera) {
        this.camera = camera;
    }


    @Override
    public void onClick(View v) {
        this.camera.finish();
    }
}
