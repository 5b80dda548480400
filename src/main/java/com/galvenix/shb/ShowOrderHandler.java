/*
 * Drives the show-order screen by msg.what. It keeps imagePaths in step with the photo views,
 * uploads photos, submits the order, and reports a timeout, a failure, a success or a repeat
 * submit. Every message first cancels the pending timeout runnable, and cases 10 and 8 repost it
 * for 15 seconds, so the timeout fires only when no further message arrives within that window.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.MemberApi;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.RequestParams;

class ShowOrderHandler extends Handler {

    final SHB_ShowOrderActivity activity;

    ShowOrderHandler(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handler.removeCallbacks(activity.runnable);

        switch (msg.what) {
            case 0:
                // Replaces imagePaths with the list from the bundle. Case 4 sends this after
                // dropping an entry.
                activity.imagePaths = msg.getData().getStringArrayList("listpath");
                break;
            case 3:
                // 图片上传成功
                activity.pickedPaths = msg.getData().getStringArrayList("imgurllist");

                // Views are added before the paths are appended, which keeps each view's position
                // equal to its path's index. Case 4 relies on this.
                if (activity.pickedPaths.size() > 0) {
                    SHB_ShowOrderActivity.addImageViewsOf(activity, activity.pickedPaths);// 先删除缓存中的图片
                }

                activity.imagePaths.addAll(activity.pickedPaths);
                break;
            case 5:
                // 连接超时
                if (!activity.isFinishing()) {
                    // The dialog is skipped while the activity is finishing. Its one button just
                    // cancels the dialog.
                    AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                    ad.setTitle("提示");
                    ad.setMessage("连接超时，请重试");
                    ad.setPositiveButton("确定", new CancelDialogListener(this));
                    ad.show();
                }
                break;
            case 8:
                // 提交晒单
                activity.handler.removeCallbacks(activity.runnable);
                activity.handler.postDelayed(activity.runnable, 15000);

                // Uses the trimmed title and content stored by the submit click, then hides the
                // soft keyboard.
                activity.submitOrder(activity.orderId, activity.showContent, activity.serviceSummary,
                        activity.showTitle, activity.serviceCode, activity.memberId, activity.orderSn);
                CommonUtil.hideSoftInput(activity, activity);
                break;

            // Both codes end the loading dialog and show a short failure toast.
            case 7:
            case 9:
                LoadingDialog.dismiss(activity);
                CommonUtil.showShortToast("晒单失败", activity);
                break;
            case 4:
                // 删除图片
                int childSize = msg.getData().getInt("childsize");
                // childSize is the position of the removed view, which is also its path's index.
                activity.imagePaths.remove(childSize);
                // The shortened list goes back to imageHandler as message 0 under the key
                // listpath. For example, deleting the second of three photos removes index 1 and
                // leaves two paths.
                Message m = activity.imageHandler.obtainMessage();
                m.what = 0;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("listpath", activity.imagePaths);
                m.setData(bundle);
                activity.imageHandler.sendMessage(m);
                break;
            case 6:
                LoadingDialog.dismiss(activity);
                CommonUtil.showShortToast("晒单成功", activity);
                // Stores the done flag, the order tag and the item index in preferences before the
                // activity finishes.
                activity.clearImageCache();// 上传成功后清理当前对象的缓存
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_is", "1");
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_tag", activity.orderTag + "");
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_index", activity.itemIndex
                        + "");
                PrefsUtil.putString("shb_order_tag", "comm", "order");
                activity.finish();
                break;
            case 10:
                // 上传图片
                activity.handler.removeCallbacks(activity.runnable);
                activity.handler.postDelayed(activity.runnable, 15000);

                activity.uploadPaths = msg.getData().getStringArrayList("postpath");
                DebugLog.log("000000000000" + activity.uploadPaths.toString());

                RequestParams params = new RequestParams();
                // Each file is read whole into memory and sent as filePic[i] with the file name
                // 1.jpg. A file that fails to read is logged and skipped, which leaves a gap in
                // the indices.
                for (int i = 0; i < activity.uploadPaths.size(); i++) {
                    try {
                        byte[] photo = FileUtils.readAllBytes(activity.uploadPaths.get(i));
                        System.out.println("-----" + photo.toString());
                        params.put("filePic[" + i + "]", new ByteArrayInputStream(photo), "1.jpg");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }

                params.put("id", activity.orderId + "");

                System.out.println(params.toString());

                // The server reply goes to imageCallback.
                MemberApi.saveOrderShowPhoto(activity.app.dataCache, params, activity.imageCallback);
                break;
            case 11:
                // Ends the loading dialog and shows a long toast saying the order was already
                // submitted.
                LoadingDialog.dismiss(activity);
                CommonUtil.showLongToast("已晒单无法重复提交", activity);
                break;
        }
    }

}
