package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.dialog.LoadingDialog;

class SubmitOrderClickListener2 implements View.OnClickListener {

    final SHB_ShowOrderActivity activity;

    SubmitOrderClickListener2(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.orderNote = activity.titleEdit.getText().toString().trim();
        activity.pendingNote = activity.contentEdit.getText().toString().trim();

        System.out.println("+++++++++++++" + activity.orderNote.length() + "--------"
                + activity.pendingNote.length());

        if ("".equals(activity.orderNote)) {
            CommonUtil.showShortToast("请填写晒单标题", activity);
            activity.submitted = false;
        } else {
            // The bounds are exclusive, so a title needs 5 to 19 characters even though the
            // message says 4-20. When the length is out of range, the title is marked invalid.
            if (activity.orderNote.length() > 4 && activity.orderNote.length() < 20) {
                activity.submitted = true;
            } else {
                CommonUtil.showShortToast("标题长度4-20个字之间", activity);
                activity.submitted = false;
            }
        }
        if ("".equals(activity.pendingNote)) {
            CommonUtil.showShortToast("请填写晒单内容", activity);
            activity.loading = false;
        } else {
            // Content needs 6 to 99 characters. When the length is out of range, the content is
            // marked invalid.
            if (activity.pendingNote.length() > 5 && activity.pendingNote.length() < 100) {
                activity.loading = true;
            } else {
                CommonUtil.showShortToast("内容长度5-100个字之间", activity);
                activity.loading = false;
            }
        }
        // One to three images are required before anything is submitted.
        if (activity.imagePaths.size() > 3) {
            CommonUtil.showShortToast("最多上传3张图片", activity);
            activity.uploading = false;
        } else {
            if (activity.imagePaths.size() == 0) {
                CommonUtil.showShortToast("您还没有上传图片", activity);
                activity.uploading = false;
            } else {
                activity.uploading = true;
            }
        }
        if (activity.submitted && activity.loading && activity.uploading) {
            // Upload starts only when all three flags are true. The submit step follows later
            // through handler cases 10 and 8.
            LoadingDialog.show(activity, "提交中...");
            SHB_ShowOrderActivity.compressImagesOf(activity, activity.imagePaths);
        }
    }

}
