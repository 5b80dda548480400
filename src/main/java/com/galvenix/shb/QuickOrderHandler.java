/*
 * Handles result messages for the quick order screen on the thread that owns this Handler. what 1
 * carries a fetched unit price, 2 reports a placed order, 3 a rejected order, and 4 a data error.
 * Case 4 shows a non-cancellable dialog whose confirm button closes the activity.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galvenix.address.AddressDao;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class QuickOrderHandler extends Handler {
    
    final QuickOrderActivity activity;
    
    QuickOrderHandler(QuickOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // The duration field must hold an integer here. Example: obj "50" with duration "3"
            // sets the price text to "150.0".
            activity.payType = (String) msg.obj;
            activity.priceEdit.setText(Integer.parseInt(activity.durationEdit.getText().toString())
                    * Double.parseDouble(activity.payType) + "");
            break;
        case 2:
            CommonUtil.showShortToast("下单成功", activity);
            // An address is stored only if it differs from activity.defaultAddress and the stored
            // list does not already contain it. It is saved with the current time in milliseconds
            // as text. After that, the store's default address is written with PrefsUtil under
            // SHB_AddressListActivity and defaultAddress.
            if (!activity.address.equals(activity.defaultAddress)) {
                // 数据库操作类实例对象
                activity.orderRequest = new AddressDao(activity.context);
                // 把地址存到数据库
                activity.address = activity.addressEdit.getText().toString();
                if (!activity.orderRequest.getContentList().contains(activity.address)) {
                    activity.address = activity.addressEdit.getText().toString();
                    activity.orderRequest.insertAddressWithTime(activity.address, System.currentTimeMillis() + "");
                    // 将默认地址存到SharedPreferences文件
                    PrefsUtil.putString("SHB_AddressListActivity", "defaultAddress", activity.orderRequest.getDefaultAddress());
                }
            }
            break;
        case 3:
            CommonUtil.showShortToast("下单失败", activity);
            break;
        case 4:
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage("获取数据异常，请检查您的网络！");
            dialog.setTitle("提示");
            // 设置对话框点击后不会消失
            dialog.setCancelable(false);
            dialog.setPositiveButton("确认", new ErrorDialogOkListener(this));
            AlertDialog create = dialog.create();
            create.show();
            break;
        default:
            break;
        }
    }
        
}
