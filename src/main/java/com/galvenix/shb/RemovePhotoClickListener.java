package com.galvenix.shb;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class RemovePhotoClickListener implements View.OnClickListener {

    final SHB_ShowOrderActivity activity;

    private final ImageView imageView;

    RemovePhotoClickListener(SHB_ShowOrderActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // The tag of the delete icon holds the whole image view to remove from the container.
        // Its position is sent, and handler case 4 uses it as the list index to drop.
        int childSize = activity.imagesLayout.indexOfChild((View) imageView.getTag());
        activity.imagesLayout.removeView((View) imageView.getTag());
        System.out.println("----------" + childSize);
        Message m = activity.imageHandler.obtainMessage();
        m.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("childsize", childSize);
        m.setData(bundle);
        activity.imageHandler.sendMessage(m);
    }

}
