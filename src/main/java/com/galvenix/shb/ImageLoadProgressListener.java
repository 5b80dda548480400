/*
 * Shows a progress bar while an image loads in the pager and hides it when loading completes or
 * fails. On failure a toast names the kind of failure. The adapter reference is stored but not
 * used by these callbacks.
 */
package com.galvenix.shb;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadProgressListener extends SimpleImageLoadingListener {

    private final ProgressBar progressBar;
    final ImagePagerActivity.ImagePagerAdapter holder;

    ImageLoadProgressListener(ImagePagerActivity.ImagePagerAdapter holder, ProgressBar progressBar) {
        super();
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each FailReason type listed here maps to a short English message for the toast.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        // The toast needs a Context: the progress bar's, which is the pager activity.
        Toast.makeText(progressBar.getContext(), message, Toast.LENGTH_SHORT).show();
        // The bar is hidden on the failure path as on the success path, so it does not stay
        // visible after a failed load.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
