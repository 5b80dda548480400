/*
 * Removes one thumbnail view from the image container and drops its path from imagePaths.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.ImageView;

class CameraRemoveImageListener implements View.OnClickListener {
    private final View view;
    final SHB_Camera camera;
    private final ImageView imageView;

    CameraRemoveImageListener(SHB_Camera camera, View view, ImageView imageView) {
        this.camera = camera;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // View and path are removed together so the container and the list returned by the done
        // button stay in step.
        this.camera.imageContainer.removeView(this.view);
        // The tag holds the image's path.
        this.camera.imagePaths.remove(this.imageView.getTag().toString());
    }
}
