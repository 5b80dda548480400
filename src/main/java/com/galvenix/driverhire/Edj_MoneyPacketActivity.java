/*
 * Shows the user's wallet: name, photo, e-coin count, the last digits of a card number and a
 * balance, all read from app.userInfo, plus two paged lists, one of card payments and one of
 * e-coin records. Each list has its own page counter and loadable flag. A scroll listener requests
 * the next page only while its flag is set, and clears the flag first so that a callback has to
 * set it back. Requests go through ServerApi with their parameters collected in a TreeMap and
 * passed through CommonUtil.encryptParams. Parsed pages go to the shared handler as messages
 * rather than being added to the lists here.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.CardAdapter;
import com.galvenix.adapter.EcoinAdapter;
import com.galvenix.api.model.ServiceItemListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 我的钱包
 */
public class Edj_MoneyPacketActivity extends BaseActivity{
	private Button backButton,chargeButton;
	private HeadImageView headImage;
	private TextView titleText,nameText,ecoinText,cardNumText;
	private TextView saveText;
	TextView cardTab,ecoinTab;
	ListView cardList,ecoinList;
	CardAdapter cardAdapter;
	EcoinAdapter ecoinAdapter;
	ArrayList cards = new ArrayList();
	ArrayList ecoins = new ArrayList();
	private LinearLayout cardTotalLayout;
	/**
	 * Next page to request for each list, starting at 1. loadPayList and loadEMoney send the
	 * current value as pn and the page size as ps; eMoneyPage advances only after a non-empty
	 * e-coin page.
	 */
	int eMoneyPage = 1, payPage = 1;
	private int eMoneyPageSize = 10, payPageSize = 10;
	/**
	 * Gates for the scroll listeners: a listener clears its flag before it requests, so further
	 * idle scroll events at the bottom send nothing until a callback sets the flag back to true.
	 */
	boolean payLoadable = true;
	private boolean eMoneyLoadable = true;
	private String headUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests the first payment page at once; within this class the e-coin list is requested
		// only by its scroll listener.
		loadPayList();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_money_packet);
		titleText = (TextView)findViewById(R.id.title);
		backButton = (Button)findViewById(R.id.butt_left);
		cardList = (ListView)findViewById(R.id.lv_card);
		ecoinList = (ListView)findViewById(R.id.lv_ecoin);
		
		headImage = (HeadImageView)findViewById(R.id.iv_head);
		ecoinText = (TextView)findViewById(R.id.tv_ecoin);
		cardNumText = (TextView)findViewById(R.id.tv_cardnum);
		saveText = (TextView)findViewById(R.id.tv_save);
		chargeButton = (Button)findViewById(R.id.bt_charge);
		cardTab = (TextView)findViewById(R.id.iv_card);
		ecoinTab = (TextView)findViewById(R.id.iv_ecoin);
		nameText = (TextView)findViewById(R.id.tv_name);
		cardTotalLayout = (LinearLayout)findViewById(R.id.ll_card_total);
	}

	@Override
	protected void initData() {
		titleText.setText("我的钱包");
		headUrl = "http://server.example/" + app.userInfo.getPhotoPath();
		headImage.loadImage(headUrl, 0, null, 2);
		
		String name = app.userInfo.getName();
		if(!CommonUtil.isEmpty(name)){
			nameText.setText(name);
		} else {
			nameText.setText("00000");
		}
		
		// A zero or negative e-coin count leaves the text view with whatever text the layout gave
		// it.
		if(app.userInfo.getECoin() > 0){
			ecoinText.setText(app.userInfo.getECoin()+"");
		}
		
		String str = app.userInfo.getCardNumber();
		if(!CommonUtil.isEmpty(str)){
			// Keeps the last four characters, e.g. "6222001234" shows as 卡（1234）; a shorter value
			// is shown whole.
			str = str.substring(Math.max(0, str.length()-4), str.length());
			cardNumText.setText("卡（"+str+"）");
		} else {
			cardNumText.setText("卡（1234）");
		}
		
		str = app.userInfo.getBalance();
		if(!CommonUtil.isEmpty(str)){
			saveText.setText(str);
		} else {
			saveText.setText("0");
		}
		
		backButton.setOnClickListener(new MoneyPacketCloseListener(this));
		chargeButton.setOnClickListener(new RechargeClickListener(this));
		cardTab.setOnClickListener(new CardTabClickListener(this));
		ecoinTab.setOnClickListener(new EcoinTabClickListener(this));
		cardTotalLayout.setOnClickListener(new EdjCardClickListener(this));
		cardAdapter = new CardAdapter(this,cards);
		cardList.setAdapter(cardAdapter);
		
		ecoinAdapter = new EcoinAdapter(this, ecoins);
		ecoinList.setAdapter(ecoinAdapter);
		
		cardList.setOnScrollListener(new CardScrollListener());
		ecoinList.setOnScrollListener(new EcoinScrollListener());
	}

	@Override
	protected void getIntentData() {
	}

	/**
	 * 列表滚动监听
	 *
	 */
	private class CardScrollListener implements OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fires when scrolling stops with the last row in view. On an empty list the last
			// visible position is -1 and getCount() - 1 is also -1, so stopping there still
			// requests a page.
			if (view.getLastVisiblePosition() >= view.getCount() - 1
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (payLoadable) {
					payLoadable = false;
					loadPayList();
				}
			}
		}
	}
	/**
	 * E币列表滚动监听
	 *
	 */
	private class EcoinScrollListener implements OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Same bottom-of-list check as the card list, gated by eMoneyLoadable instead.
			if (view.getLastVisiblePosition() >= view.getCount() - 1
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (eMoneyLoadable) {
					eMoneyLoadable = false;
					loadEMoney();
				}
			}
		}
	}

	final void loadPayList(){
		TreeMap m = new TreeMap();
		m.put("phone", app.userInfo.getPhone());
		m.put("pn", payPage+"");
		m.put("ps", payPageSize+"");
		ServerApi.getPayList(this, CommonUtil.encryptParams(m), payCallback);
	}

	HttpCallback payCallback = new MoneyPacketCallback(this);

	public void loadEMoney(){
		String userId = app.userInfo.getUserId() + "";
		TreeMap m = new TreeMap();
		m.put("userId", userId);
		m.put("pn", eMoneyPage+"");
		m.put("ps", eMoneyPageSize+"");
		ServerApi.findEMoneyAgain(this, CommonUtil.encryptParams(m), new EMoneyCallback());
	}

	public class EMoneyCallback extends HttpCallback{

		@Override
		public void onStart() {
			// Only the first page shows a blocking loading dialog; later pages load behind the
			// visible list, and onFinish dismisses the dialog in every case.
			if (eMoneyPage == 1) {
				LoadingDialog.show(Edj_MoneyPacketActivity.this, "正在加载数据");
			}
			super.onStart();
		}
		
		@Override
		public void onFinish() {
			LoadingDialog.dismiss(Edj_MoneyPacketActivity.this);
			DebugLog.log("完成");
			super.onFinish();
		}
		
		@Override
		public void onFailure(Throwable t, String strMsg) {
			DebugLog.log("失败："+strMsg);
			// Reopens loading so the next scroll to the bottom retries the same page, since
			// eMoneyPage was not advanced.
			eMoneyLoadable = true;
			super.onFailure(t, strMsg);
		}
		
		@Override
		public void onSuccess(String response) {
			try {
				ArrayList list = ServiceItemListParser.parseList(response);
				eMoneyLoadable = true;
				// A non-empty page advances the counter and goes to the handler as code 3; an
				// empty page keeps the counter and is sent as code 4. For example, 10 items on
				// page 1 make the next request page 2, and an empty page 2 is asked for again on
				// the next scroll.
				if(list.size() > 0){
					eMoneyPage ++;
					Message msg = handler.obtainMessage();
					msg.what = 3;
					msg.obj = list;
					handler.sendMessage(msg);
				}else{
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.obj = list;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+response);
			super.onSuccess(response);
		}
	};

	Handler handler = new MoneyPacketHandler(this);

}
