// Stand-in for the UnionPay plug-in: the outcome of starting a card source.
package com.unionpay.mobile.android.pboctransaction;

public interface InitCallback {
	void onInitSucceeded();

	void onInitFailed();
}
