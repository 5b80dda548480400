/*
 * Shows the user's consumer cards in a list and requests them from the server. initView inflates
 * the layout and adds two list footers: an activation row, hidden at first, and a progress footer.
 * It then binds PayItemAdapter to the shared cards list, installs ScrollLoader and calls
 * loadCards. loadCards sends an encrypted request whose reply goes to NewCardCallback, with
 * NewCardHandler as the UI handler. ScrollLoader clears hasMore before each extra request, so one
 * scroll to the bottom asks the server only once until the flag is set again.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.PayItemAdapter;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewCardActivity extends BaseActivity{
	private ListView listView;
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	private TextView activateButton;
	private TextView emptyView;
	View footerView,progressView;
	PayItemAdapter adapter;
	TextView emptyHint;
	View activateView;
	/**
	 * Paging counters for the list; loadCards as written sends neither, so every request carries
	 * only the phone number and user number.
	 */
	int page=1,pageSize=10;
	boolean hasMore=true;
	List cards=new ArrayList();
	/**
	 * 回调接口
	 */
	HttpCallback responseCallback=new NewCardCallback(NewCardActivity.this);
	/**
	 * 更新UI
	 */
	Handler handler=new NewCardHandler(NewCardActivity.this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setContentView(R.layout.shb_new_card);
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText("我的消费卡");
		rightButton=(Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.GONE);
		leftButton=(Button) findViewById(R.id.butt_left);
		emptyHint=(TextView) findViewById(R.id.mlist_hint_empty);
		emptyHint.setText("没有更多的消费卡");
		emptyView=(TextView) findViewById(R.id.tv_nodata);
		//点击事件
		leftButton.setOnClickListener(new NewCardBackListener(NewCardActivity.this));
		rightButton.setOnClickListener(new NewCardPayListener(NewCardActivity.this));
		//初始化列表
		listView=(ListView) findViewById(R.id.lv_card);
		LayoutInflater inflater=LayoutInflater.from(NewCardActivity.this);
		// Inflated with a null parent because ListView.addFooterView attaches the view itself.
		activateView= inflater.inflate(R.layout.shb_new_card_activate, null);
		// Footer order matters: the activation row is added first and sits above the progress
		// footer. Both count in getCount, which is why ScrollLoader compares against getCount()-2.
		listView.addFooterView(activateView);
		footerView=inflater.inflate(R.layout.dj_list_footer, null);
		progressView=footerView.findViewById(R.id.Progress_view);
		listView.addFooterView(footerView);
		activateButton=(TextView) activateView.findViewById(R.id.tv_activate);
		activateView.setVisibility(View.GONE);
		adapter=new PayItemAdapter(NewCardActivity.this, cards);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoader());
		//加载数据
		loadCards();
	}

	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
	}
	/**
	 * 加载消费卡
	 */
	private void loadCards() {
		// A TreeMap hands the parameters to encryptParams in sorted key order, phoneNumber before
		// userNum.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("phoneNumber", app.userInfo.getPhone());
		treeMap.put("userNum",app.userInfo.getUserId()+"");
		ServerApi.getCardByBindPerson1(NewCardActivity.this, CommonUtil.encryptParams(treeMap), responseCallback);
	}
	/**
	 * listview 下拉时加载更多
	 */
	private final class ScrollLoader implements  AbsListView.OnScrollListener{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fires only once scrolling has stopped with the activation footer or anything below
			// it visible. For example, 10 cards plus 2 footers give a count of 12, so a last
			// visible position of 10 or 11 triggers a load.
			if(view.getLastVisiblePosition()>=view.getCount()-2 && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				if(hasMore){
					emptyHint.setVisibility(View.GONE);
					hasMore=false;
					loadCards();
				}
			}
		}
	}
}
