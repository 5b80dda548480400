/*
 * Toggles a card row. It makes that card the only checked one, or unchecks it if its edit area is
 * already open, and in both cases clears any amount typed for it.
 */
package com.galvenix.activity;

import android.view.View;

class CardCheckClickListener implements View.OnClickListener {
	final CardPayActivity.CardNumberAdapter adapter;
	private final int position;
	private final CardPayActivity.ViewHolder holder;

	CardCheckClickListener(
			CardPayActivity.CardNumberAdapter adapter, int position,
			CardPayActivity.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		adapter.activity.cardIndex = position;
		// Fresh arrays drop every other card's checked flag and typed amount, so at most one card
		// stays selected; each array holds the card count plus one.
		adapter.activity.cardChecked = new boolean[adapter.activity.cardNumbers
				.size() + 1];
		adapter.activity.cardPayInputs = new String[adapter.activity.cardNumbers
				.size() + 1];
		// The row's own watcher sees the cleared input and puts the whole amount back on other pay.
		holder.cardPayEdit.setText("");
		// 已展开则收起，否则选中该卡
		if (holder.editLayout.getVisibility() == View.VISIBLE) {
			adapter.activity.cardChecked[position] = false;
			// Rebinding the rows applies the new flags.
			adapter.notifyDataSetChanged();
		} else {
			adapter.activity.cardChecked[position] = true;
			adapter.notifyDataSetChanged();
		}

	}

}
