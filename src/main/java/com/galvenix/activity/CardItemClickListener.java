/*
 * Selecting a card row makes it the only checked card, clears all typed card amounts and refreshes
 * the list. Unlike the check button, it never unchecks a row.
 */
package com.galvenix.activity;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	final CardPayActivity activity;

	CardItemClickListener(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.cardIndex = position;
		activity.cardPayInputs = new String[activity.cardNumbers.size()+1];
		activity.cardChecked = new boolean[activity.cardNumbers.size()+1];
		activity.cardChecked[position] = true;
		activity.cardAdapter.notifyDataSetChanged();
	}

}
