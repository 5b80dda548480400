/*
 * Main-thread handler that drives the photo-post screen: it keeps the list of image paths, uploads
 * the photos, submits the post text and reports the outcome. Every message first cancels the
 * pending timeout runnable, and codes 8 and 10 post it again for 15 seconds. An upload starts at
 * code 10. The photo request callback then answers with 8, which submits the text, or with 9,
 * which reports failure. Codes 6, 7 and 11 report the final result, 5 is the timeout alert, and 0,
 * 3 and 4 maintain imagePaths.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.net.http.RequestParams;
import com.galvenix.dialog.LoadingDialog;

import java.io.ByteArrayInputStream;

class ToMakeShowHandler extends Handler {
    ToMakeShowHandler(final SHB_ToMakeShowActivity toMakeShowActivity) {
        this.toMakeShowActivity = toMakeShowActivity;
    }

    final SHB_ToMakeShowActivity toMakeShowActivity;

    @Override
    public void handleMessage(Message msg) {
        // Because this runs first, any message clears the timeout, even an unrelated list update;
        // only cases 8 and 10 arm it again.
        toMakeShowActivity.delayHandler.removeCallbacks(toMakeShowActivity.delayRunnable);

        switch (msg.what)
        {
            case 0:

                Bundle datas0 = msg.getData();
                // The list arrives under the listpath key and replaces imagePaths; case 4 uses
                // this code to publish the list after a removal.
                toMakeShowActivity.imagePaths = datas0.getStringArrayList("listpath");
                break;

            case 3:

                Bundle datas = msg.getData();
                toMakeShowActivity.cachedPaths = datas.getStringArrayList("imgurllist");
                // Images are shown only when the cached list is non-empty, but its paths are
                // appended to imagePaths in every case.
                if (toMakeShowActivity.cachedPaths.size() > 0)
                {
                    toMakeShowActivity.showImages(toMakeShowActivity.cachedPaths);
                }
                toMakeShowActivity.imagePaths.addAll(toMakeShowActivity.cachedPaths);
                break;

            case 4:

                Bundle datas1 = msg.getData();
                int childsize = datas1.getInt("childsize");
                // remove(int) drops the path at that position, which must line up with the removed
                // image's child index. For example, removing the second of three images sends
                // index 1 and leaves the paths at 0 and 2. The same list is then sent back as code
                // 0, so case 0 assigns imagePaths to it again.
                toMakeShowActivity.imagePaths.remove(childsize);
                Message msgs0 = toMakeShowActivity.uiHandler.obtainMessage();
                msgs0.what = 0;
                Bundle datas2 = new Bundle();
                datas2.putStringArrayList("listpath", toMakeShowActivity.imagePaths);
                msgs0.setData(datas2);
                toMakeShowActivity.uiHandler.sendMessage(msgs0);
                break;

            case 5:

                // The alert is built only while the activity is not finishing, since showing a
                // dialog on a closing activity can fail.
                if (!toMakeShowActivity.isFinishing())
                {
                    // 显示对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(toMakeShowActivity);
                    builder.setTitle("提示");
                    builder.setMessage("连接超时，请重试");
                    builder.setPositiveButton("确定", new ToMakeShowDialogCancelListener(this));
                    // 创建对话框
                    builder.show();
                }
                break;

            case 6:

                LoadingDialog.dismiss(toMakeShowActivity);
                CommonUtil.showShortToast("晒单成功", toMakeShowActivity);
                toMakeShowActivity.clearImageCache();
                // The shb_show_order_tag preferences get a flag, the order tag and the item index,
                // and the comm key in shb_order_tag is set to "order". The image cache is cleared
                // before finish().
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_is", "1");
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_tag", toMakeShowActivity.orderTag + "");
                PrefsUtil.putString("shb_show_order_tag", "shb_show_order_index", toMakeShowActivity.itemIndex + "");
                PrefsUtil.putString("shb_order_tag", "comm", "order");
                toMakeShowActivity.finish();
                break;

            case 7:

                LoadingDialog.dismiss(toMakeShowActivity);
                CommonUtil.showShortToast("晒单失败", toMakeShowActivity);
                break;

            case 8:

                toMakeShowActivity.delayHandler.removeCallbacks(toMakeShowActivity.delayRunnable);
                // The timeout is armed again because the text submission is a second request after
                // the upload; customerUid is passed twice, once as a string.
                toMakeShowActivity.delayHandler.postDelayed(toMakeShowActivity.delayRunnable, 15 * 1000);
                // 提交信息
                toMakeShowActivity.submitShow(toMakeShowActivity.orderId, toMakeShowActivity.commentText, toMakeShowActivity.orderLabel, toMakeShowActivity.customerUid + "",
                        toMakeShowActivity.driverIdText, toMakeShowActivity.customerUid, toMakeShowActivity.orderFlag);
                break;

            case 9:

                LoadingDialog.dismiss(toMakeShowActivity);
                CommonUtil.showShortToast("晒单失败", toMakeShowActivity);
                break;

            case 10:

                toMakeShowActivity.delayHandler.removeCallbacks(toMakeShowActivity.delayRunnable);
                toMakeShowActivity.delayHandler.postDelayed(toMakeShowActivity.delayRunnable, 15 * 1000);

                Bundle postBundle = msg.getData();
                // Each path in postpath is read fully into memory and added as a filePic[i] part
                // named 1.jpg. A file that fails to read is skipped, but its index is not reused,
                // so with three paths and the second unreadable the parts are filePic[0] and
                // filePic[2].
                toMakeShowActivity.thumbnailPaths = postBundle.getStringArrayList("postpath");
                System.out.println(toMakeShowActivity.thumbnailPaths.toString());

                // 上传到服务器
                RequestParams params = new RequestParams();

                // 将多张照片加入请求参数
                for (int i = 0; i < toMakeShowActivity.thumbnailPaths.size(); i++)
                {
                    try
                    {
                        String filePath = (String) toMakeShowActivity.thumbnailPaths.get(i);
                        byte[] bitmap = FileUtils.readAllBytes(filePath);
                        System.out.println("-----" + bitmap.toString());
                        params.put("filePic[" + i + "]", new ByteArrayInputStream(bitmap), "1.jpg");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The order id is sent as a string alongside the photos, and requestCallback
                // receives the reply.
                params.put("id", toMakeShowActivity.orderId + "");
                System.out.println(params.toString());
                ServerApi.saveOrderShowPhoto(null, params, toMakeShowActivity.requestCallback);

                break;

            case 11:

                // 已晒单无法重复提交
                LoadingDialog.dismiss(toMakeShowActivity);
                CommonUtil.showLongToast("已晒单无法重复提交", toMakeShowActivity);

                break;
            default:
                break;
        }
    }
}
