/*
 * Shows feedback results. What 13 opens an alert with the text in obj, and its OK button closes
 * the screen. What 14 shows a retry toast.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.driverhire.R;

class FeedBackHandler extends Handler {
    final SHB_FeedBack back;

    FeedBackHandler(SHB_FeedBack back) {
        this.back = back;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                AlertDialog.Builder builder = new AlertDialog.Builder(back);
                builder.setIcon(R.drawable.icon).setTitle("提示")
                        .setMessage(msg.obj.toString()).setPositiveButton(back.getResources().getString(R.string.ok), new FeedBackDialogListener(this));
                // The dialog is kept in the activity's progressDialog field, so the activity holds
                // a reference to it.
                back.progressDialog = builder.create();
                back.progressDialog.show();
                break;
            case 14:
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(back, "提交失败，请重试！", 0).show();
                break;
            default:
                break;
        }
    }
}
