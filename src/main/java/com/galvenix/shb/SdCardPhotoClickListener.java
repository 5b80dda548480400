/*
 * Opens the camera only when FileUtils reports a mounted SD card. Otherwise it shows a long toast
 * asking the user to insert one.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.FileUtils;

class SdCardPhotoClickListener implements View.OnClickListener {

    final SHB_ShowOrderActivity activity;

    SdCardPhotoClickListener(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (FileUtils.isSdCardMounted()) {
            activity.openCamera();
        } else {
            Toast.makeText(activity, "请安装SD卡后再操作!", Toast.LENGTH_LONG).show();
        }
    }

}
