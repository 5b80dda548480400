/*
 * Validates the show-order form when submit is tapped and starts submission only when all three
 * checks pass. The title and content are trimmed and stored on the activity. Each check sets its
 * own flag and shows a toast when it fails, so one tap can show several toasts. When all three
 * flags are true, it shows the loading dialog and passes imagePaths to compressImagesOf.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.dialog.LoadingDialog;

class ShowOrderSubmitClickListener implements View.OnClickListener {

    final SHB_ShowOrderActivity activity;

    ShowOrderSubmitClickListener(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Because of the trim, a title made only of spaces counts as empty.
        activity.showTitle = activity.titleEdit.getText().toString().trim();
        activity.showContent = activity.contentEdit.getText().toString().trim();

        System.out.println("+++++++++++++" + activity.showTitle.length() + "--------"
                + activity.showContent.length());

        if ("".equals(activity.showTitle)) {
            CommonUtil.showShortToast("请填写晒单标题", activity);
            activity.titleValid = false;
        } else {
            // The bounds are exclusive, so a title needs 5 to 19 characters even though the
            // message says 4-20. When the length is out of range, the title is marked invalid.
            if (activity.showTitle.length() > 4 && activity.showTitle.length() < 20) {
                activity.titleValid = true;
            } else {
                CommonUtil.showShortToast("标题长度4-20个字之间", activity);
                activity.titleValid = false;
            }
        }
        if ("".equals(activity.showContent)) {
            CommonUtil.showShortToast("请填写晒单内容", activity);
            activity.contentValid = false;
        } else {
            // Content needs 6 to 99 characters. When the length is out of range, the content is
            // marked invalid.
            if (activity.showContent.length() > 5 && activity.showContent.length() < 100) {
                activity.contentValid = true;
            } else {
                CommonUtil.showShortToast("内容长度5-100个字之间", activity);
                activity.contentValid = false;
            }
        }
        // A post needs at least one image and at most three. For example, 4 paths or 0 paths both
        // fail, and 1 to 3 paths pass.
        if (activity.imagePaths.size() > 3) {
            CommonUtil.showShortToast("最多上传3张图片", activity);
            activity.imagesValid = false;
        } else {
            if (activity.imagePaths.size() == 0) {
                CommonUtil.showShortToast("您还没有上传图片", activity);
                activity.imagesValid = false;
            } else {
                activity.imagesValid = true;
            }
        }
        // Every flag is rewritten on each tap, so a true value left from an earlier tap cannot let
        // a field that is now invalid through.
        if (activity.titleValid && activity.contentValid && activity.imagesValid) {
            LoadingDialog.show(activity, "提交中...");
            SHB_ShowOrderActivity.compressImagesOf(activity, activity.imagePaths);
        }
    }

}
