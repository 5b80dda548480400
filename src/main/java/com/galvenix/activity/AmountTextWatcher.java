/*
 * Recomputes the pay split whenever the payable-amount field changes. The entered total goes into
 * money, the card portion totalBalance is subtracted, and the remainder is rounded to cents and
 * written to the order info and the other-pay label. Empty input or a lone "." resets both amounts
 * to zero.
 */
package com.galvenix.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import java.math.BigDecimal;

class AmountTextWatcher implements TextWatcher {
	final CardPayActivity activity;

	AmountTextWatcher(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, and trims it, so surrounding spaces never reach
		// parseDouble.
		final String str = activity.yingPayEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(str) && !str.equals(".")) {
			activity.money = Double.parseDouble(str);
			if (activity.money < 0)
				return;

			// 剩余需其他方式支付的金额
			activity.originalMoney = activity.money - activity.totalBalance;
			// Example: money 20.125 with no card amount gives a remainder of 20.125, which rounds
			// half-up to 20.13 and shows as "20.13".
			if (activity.originalMoney >= 0) {
				BigDecimal bd = BigDecimal.valueOf(activity.originalMoney);
				activity.originalMoney = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				activity.orderInfo.setRating(activity.originalMoney);
				activity.orderInfo.setTotalMoney(activity.money);
				activity.otherPayText.setText(activity.originalMoney + "");
			} else {
				Toast.makeText(activity.context,
						"卡消费不能大于应付费用，请重新输入", Toast.LENGTH_SHORT)
						.show();
				activity.orderInfo.setRating(0);
				activity.orderInfo.setTotalMoney(activity.money);
				activity.otherPayText.setText("0");
			}
		} else {
			activity.money = 0;
			activity.originalMoney = 0;
			activity.orderInfo.setRating(activity.originalMoney);
			activity.orderInfo.setTotalMoney(activity.money);
			activity.otherPayText.setText("0");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
