/*
 * Balance activity whose overrides only call the superclass or do nothing, so it sets no layout or
 * data of its own.
 */
package com.galvenix.shb;

import android.os.Bundle;

import com.galvenix.activity.BaseActivity;

public class NewBalanceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
	}
}
