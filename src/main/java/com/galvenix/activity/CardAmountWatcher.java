/*
 * Checks the amount typed into a card row against the payable total and the selected card's
 * balance, and stores accepted text in cardPayInputs at cardIndex. It then recomputes the card
 * portion (totalBalance) and the remainder left for other payment, rounded to cents, and writes
 * both to the order info and the other-pay label. Clearing the field on rejection re-enters this
 * watcher with empty text, which resets the card portion.
 */
package com.galvenix.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import java.math.BigDecimal;

 class CardAmountWatcher implements TextWatcher {
	final CardPayActivity.CardNumberAdapter adapter;
	private final CardPayActivity.ViewHolder holder;

	 CardAmountWatcher(
			CardPayActivity.CardNumberAdapter adapter, CardPayActivity.ViewHolder holder) {
		this.adapter = adapter;
		this.holder= holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
			// Any other text that is not a number makes parseDouble throw here.
			double dMomey = Double.parseDouble(s.toString());
			// A zero payable total means no total has been entered yet, so any positive card
			// amount is rejected with a separate toast.
			if (dMomey > adapter.activity.money) {
				if (adapter.activity.money == 0) {
					Toast.makeText(adapter.activity.context, "请输入应付费用",
							Toast.LENGTH_SHORT).show();
					adapter.activity.cardPayInputs[adapter.activity.cardIndex] = "";
					holder.cardPayEdit.setText("");
				} else {
					Toast.makeText(adapter.activity.context,
							"卡消费不能大于应付费用，请重新输入", Toast.LENGTH_SHORT)
							.show();
					adapter.activity.cardPayInputs[adapter.activity.cardIndex] = "";
					holder.cardPayEdit.setText("");
				}
			}
			// The two limit checks are independent, so a value above both limits shows both
			// toasts.
			if (dMomey > adapter.activity.selectedCardBalance) {
				Toast.makeText(adapter.activity.context,
						"卡消费不能大于卡余额，请重新输入", Toast.LENGTH_SHORT).show();
				adapter.activity.cardPayInputs[adapter.activity.cardIndex] = "";
				holder.cardPayEdit.setText("");
			}
			// Only a value within both limits is kept; a rejected value leaves the slot as cleared
			// above.
			if (dMomey <= adapter.activity.money
					&& dMomey <= adapter.activity.selectedCardBalance)
				adapter.activity.cardPayInputs[adapter.activity.cardIndex] = s
						.toString();

		} else {
			adapter.activity.cardPayInputs[adapter.activity.cardIndex] = "";
		}

		// Example: money 100 and card input "40" give totalBalance 40 and originalMoney 60; an
		// empty or rejected slot puts the full 100 back on other payment.
		if (!TextUtils.isEmpty(adapter.activity.cardPayInputs[adapter.activity.cardIndex])) {
			adapter.activity.originalMoney = adapter.activity.money
					- Double.parseDouble(adapter.activity.cardPayInputs[adapter.activity.cardIndex]);
			adapter.activity.totalBalance = Double
					.parseDouble(adapter.activity.cardPayInputs[adapter.activity.cardIndex]);
			// street holds the card amount and description holds the selected card number.
			adapter.activity.orderInfo.setStreet(adapter.activity.totalBalance);
			adapter.activity.orderInfo
					.setDescription(adapter.activity.selectedCardNum);
		} else {
			adapter.activity.originalMoney = adapter.activity.money;
			adapter.activity.totalBalance = 0;
			adapter.activity.orderInfo.setStreet(0);
			adapter.activity.orderInfo.setDescription("");
		}
		BigDecimal bd = BigDecimal.valueOf(adapter.activity.originalMoney);
		adapter.activity.originalMoney = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		adapter.activity.orderInfo.setRating(adapter.activity.originalMoney);
		adapter.activity.orderInfo.setTotalMoney(adapter.activity.money);
		adapter.activity.otherPayText.setText(adapter.activity.originalMoney + "");
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
