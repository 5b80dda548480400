/*
 * Validates the receive-order form and calls activity.submitOrder when it passes. It reads name,
 * phone and code into activity fields and builds activity.street from the checked service names.
 * It then checks the network, a non-empty selection, the name, the phone format and the code,
 * stopping with a toast at the first failure.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.Map;

/**
 * 提交订单点击事件 
 */
class SubmitOrderClickListener implements View.OnClickListener {
    
    final NewReceivOrderActivity activity;

    SubmitOrderClickListener(NewReceivOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // street is reset on each click so names do not build up across clicks. Each name is added
        // with a leading comma. For example, checking keys 0 and 2 of serviceItems A, B, C gives
        // ",A,C".
        activity.street = "";
        try {
            activity.district = activity.nameEdit.getText().toString();
            activity.mobile = activity.phoneEdit.getText().toString();
            activity.idCard = activity.codeEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every entry is appended whatever its value. A key outside serviceItems is
        // skipped by the catch.
        for (Map.Entry<Integer, Integer> entry : activity.checkedItems.entrySet()) {
            Integer key = entry.getKey();
            System.out.println(key);
            try {
                activity.street += "," + activity.serviceItems[key];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CommonUtil.checkNetworkAndAlert(activity)) {
            return;
        }
        // If nothing is checked, street stays empty and the selection toast shows.
        if (CommonUtil.isEmpty(activity.street)) {
            Toast.makeText(activity, "请您选择接单类型！", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isEmpty(activity.district)) {
            Toast.makeText(activity, "请您填写姓名！", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isPhoneNumber(activity.mobile)) {
            Toast.makeText(activity, "请您填写正确的电话号码！", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isEmpty(activity.idCard)) {
            Toast.makeText(activity, "请您填写验证码！", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitOrder();
        }
    }

}
