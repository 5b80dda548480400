/*
 * Binds the activity's camera to the preview surface. The camera opens and attaches to the surface
 * when the surface is created. Preview starts on each surface change. The camera is stopped and
 * released when the surface is destroyed.
 */
package com.galvenix.shb;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final SHB_Camera.CameraPreview holder;

    CameraSurfaceCallback(SHB_Camera.CameraPreview p) {
        holder = p;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1,
                               int i2) {
        android.hardware.Camera.Parameters parameters = holder.activity.camera.getParameters();
        holder.activity.camera.setParameters(parameters);
        holder.activity.camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder.activity.camera = Camera.open();
        try {
            // Rotates the preview image 90 degrees clockwise on screen.
            holder.activity.camera.setDisplayOrientation(90);
            holder.activity.camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            // If attaching fails, the camera is released and the field set to null so it is not
            // held open.
            holder.activity.camera.release();
            holder.activity.camera = null;
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder.activity.camera.stopPreview();
        holder.activity.camera.release();
        // Clearing the field lets the next surfaceCreated open a fresh camera.
        holder.activity.camera = null;
    }

}
