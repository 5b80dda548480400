/*
 * Shows a list bound to PayListAdapter over an items list that starts empty and that nothing in
 * this class adds to; the list view is looked up by the id lv_card.
 */
package com.galvenix.driverhire;

import android.widget.ListView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.PayListAdapter;

import java.util.ArrayList;

/**
 * 支付页面
 *
 */
public class Edj_PayActivity extends BaseActivity{
	private ListView payList;
	private PayListAdapter payAdapter;
	private ArrayList items = new ArrayList();
	
	@Override
	protected void initView() {
		setContentView(R.layout.edj_pay);
		payList = (ListView)findViewById(R.id.lv_card);
	}

	@Override
	protected void initData() {
		payAdapter = new PayListAdapter(this, items);
		payList.setAdapter(payAdapter);
	}

	@Override
	protected void getIntentData() {
	}

}
