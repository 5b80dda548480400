/*
 * Builds the consumer-card recharge screen: it looks up the title, name, phone, amount and pay
 * views, binds a CardItemAdapter to the cards list, and wires the pay and back buttons to their
 * listeners.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.CardItemAdapter;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

/**
 * 消费卡充值
 *
 */
public class NewCardPayActivity extends BaseActivity{
	private Button leftButton;
	private ListView listView;
	private Button payButton;
	private EditText moneyInput;
	private TextView titleView;
	private TextView nameView;
	private TextView phoneView;
	private CardItemAdapter adapter;
	/**
	 * Backs the adapter; it starts empty and this class adds no rows to it.
	 */
	private ArrayList cards=new ArrayList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_new_card_pay);
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText("消费卡充值");
		leftButton=(Button) findViewById(R.id.butt_left);
		nameView=(TextView) findViewById(R.id.tv_name);
		phoneView=(TextView) findViewById(R.id.tv_phone);
		listView=(ListView) findViewById(R.id.lv_card_pay);
		moneyInput=(EditText) findViewById(R.id.et_money);
		payButton=(Button) findViewById(R.id.bt_pay);
		adapter=new CardItemAdapter(NewCardPayActivity.this, cards);
		listView.setAdapter(adapter);
		//点击事件
		payButton.setOnClickListener(new NewCardPayEmptyListener(NewCardPayActivity.this));
		leftButton.setOnClickListener(new NewCardPayBackListener(NewCardPayActivity.this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
	}
}
