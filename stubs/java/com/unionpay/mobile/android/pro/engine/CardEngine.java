// Stand-in for the UnionPay plug-in: the SD, SIM and remote card sources, whose lists are posted to the handler once a source is ready.
package com.unionpay.mobile.android.pro.engine;

import android.os.Handler;

import java.util.ArrayList;

public class CardEngine {
	/** A card source; no secure element is present here, so it holds no cards. */
	static class CardList {
		private final ArrayList cards = new ArrayList();

		ArrayList readCardList() {
			return new ArrayList(cards);
		}
	}

	final Handler handler;
	final CardList sdList = new CardList(), simList = new CardList(), remoteList = new CardList();

	public CardEngine(Handler handler) {
		this.handler = handler;
	}

	/** which: 1 SD, 2 remote, 4 SIM; the source's list is read off the caller's thread. */
	static void onInitDone(CardEngine engine, int which) {
		new Thread(which == 1 ? new SdListLoader(engine) : which == 2 ? (Runnable) new RemoteListLoader(engine) : new SimListLoader(engine)).start();
	}
}
