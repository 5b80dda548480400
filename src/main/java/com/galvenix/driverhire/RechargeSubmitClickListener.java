/*
 * Validates the amount typed on RechargeActivity and submits a recharge only when the amount is
 * not zero; empty input resets operatorName and rechargeMoney and shows a prompt.
 */
package com.galvenix.driverhire;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

class RechargeSubmitClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeSubmitClickListener( RechargeActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void onClick( View view ) {
        String input = activity.amountInput.getText().toString().trim();
        if( !CommonUtil.isEmpty( input ) ) {
            activity.operatorName = input;
            // The text must parse as a long, because parseLong throws NumberFormatException on
            // anything else; operatorName keeps the raw text, so 0050 stores 50 as the amount.
            activity.rechargeMoney = Long.parseLong( input );
            if( activity.rechargeMoney.longValue() != 0L ) {
                // 提交充值订单
                activity.submitRecharge();
            }
            else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText( activity, "充值金额不能为0！", 0 ).show();
            }
        }
        else {
            activity.operatorName = "0";
            activity.rechargeMoney = 0l;
            Toast.makeText( activity, "请您填写充值金额！", 0 ).show();
        }

    }
}
