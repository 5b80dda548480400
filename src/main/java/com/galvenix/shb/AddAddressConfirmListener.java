/*
 * Confirms the add-address dialog. It reloads the stored addresses into the activity and shows a
 * toast for blank input or an exact duplicate. Otherwise it stores the trimmed text, dismisses the
 * dialog and calls the activity's onResume to reload its data.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 添加地址确定点击事件 
 */
class AddAddressConfirmListener implements View.OnClickListener {
    
    final SHB_AddressListActivity activity;
    private final EditText editText;
    private final AlertDialog dialog;


    AddAddressConfirmListener(SHB_AddressListActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 提取地址集合
        activity.pendingAddresses = activity.addressStore.getContentList();
        // 提取接单地址
        String address = editText.getText().toString().trim();
        // 如果不为空
        if (!TextUtils.isEmpty(address)) {
            // A duplicate is found by equals on the trimmed text. The early return keeps the
            // dialog open for another try.
            for (Object addressItem : activity.pendingAddresses) {
                if (addressItem.equals(address)) {
                    Toast.makeText(activity, "地址已存在", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 添加地址
            activity.addressStore.insertDefaultAddress(address);
            // 取消弹窗
            dialog.dismiss();
            // 重新获取数据
            activity.onResume();
        } else {
            Toast.makeText(activity, "请重新输入", 0).show();
        }
    }
}
