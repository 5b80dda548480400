/*
 * Updates a card list screen on the main thread from messages. A what of 1 carries a list that
 * replaces the activity's cards, switches which of the empty hint, footer and activate views show,
 * and tells the adapter to redraw. A what of 2 only shows the activate view.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class CardListHandler extends Handler {
	/**
	 * Screen whose cards list, adapter and views this handler changes; every message acts on it.
	 */
	final EdjCardActivity activity;

    CardListHandler(EdjCardActivity activity) {
		this.activity = activity;
	}

    @Override
	public void handleMessage(Message message) {
		// Codes other than 1 and 2 are ignored.
		switch (message.what) {
		case 1:
			// message.obj has to be an ArrayList or null, since any other type fails this cast
			// with a ClassCastException.
			List list = (ArrayList) message.obj;
			// The old cards are cleared first, so each delivered list replaces the shown cards
			// instead of adding to them.
			if (this.activity.cards.size() > 0)
				this.activity.cards.clear();
			if ((list != null) && (list.size() > 0)) {
				this.activity.cards.addAll(list);
				// 8 is View.GONE and 0 is View.VISIBLE, so a non-empty result hides the hint and
				// footer and shows the activate view.
				this.activity.emptyHintView.setVisibility(8);
				this.activity.footerView.setVisibility(8);
				this.activity.activateView.setVisibility(0);
			} else {
				this.activity.activateView.setVisibility(8);
				// On an empty first page the footer and hint are left as they were; on later pages
				// the footer is hidden and the activate view returns when no cards remain.
				if (this.activity.pageNumber != 1) {
					this.activity.footerView.setVisibility(8);
					if (this.activity.cards.size() <= 0)
						this.activity.activateView.setVisibility(0);
				}
			}
			// The progress view is hidden here only while canLoadMore is set.
			if (this.activity.canLoadMore)
				this.activity.progressView.setVisibility(8);
			this.activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			this.activity.activateView.setVisibility(0);
			break;
		}
	}
}
