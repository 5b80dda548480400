package com.galvenix.shb;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.adapter.HallAdapter;
import com.galvenix.api.CorpInfo;
import com.galvenix.app.EdjApp;
import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 营业厅：附近某一类（extra "classifyType"）的商家，分页加载；第一页为空时显示预订面板。
 */
public class SHB_BusinessHall extends BaseActivity implements View.OnClickListener {

	ListView listView;
	View progressView, locationFailLayout, topLayout;
	Button bookButton, relocateButton;
	TextView titleView, callHintView;
	HallAdapter adapter;
	List items = new ArrayList();
	int pageIndex = 1;
	int pageSize = 10;
	boolean hasMore = true;
	private boolean loading;
	private int classifyType;
	Handler handler = new BusinessHallHandler(this);

	@Override
	protected void getIntentData() {
		classifyType = getIntent().getIntExtra("classifyType", 1);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_business_hall);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("营业厅");
		topLayout = findViewById(R.id.ll_top);
		listView = (ListView) findViewById(R.id.listview);
		progressView = findViewById(R.id.main_load_progressbar);
		locationFailLayout = findViewById(R.id.location_fail);
		callHintView = (TextView) findViewById(R.id.shb_please_call);
		bookButton = (Button) findViewById(R.id.shb_list_book);
		relocateButton = (Button) findViewById(R.id.shb_list_relocation);
		findViewById(R.id.butt_left).setOnClickListener(this);
		findViewById(R.id.shb_list_call).setOnClickListener(this);
		bookButton.setOnClickListener(this);
		relocateButton.setOnClickListener(this);
		adapter = new HallAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// 滑到底部时加载下一页
				if (total > 0 && first + visible >= total && hasMore && !loading)
					loadHall();
			}
		});
	}

	@Override
	protected void initData() {
		if (EdjApp.latitude == 0)
			locate();
		else
			loadHall();
	}

	private void locate() {
		LoadingDialog.show(this, "定位中...");
		LocationHelper.requestLocation(new LocationHelper.LocationListener() {
			public void onLocationState(int state) {
				LoadingDialog.dismiss(SHB_BusinessHall.this);
				pageIndex = 1;
				items.clear();
				if (state == 1)
					loadHall();
				else
					handler.sendEmptyMessage(2);
			}
		});
	}

	void loadHall() {
		// 一次定位可能从几个来源各报一次，正在加载时不再请求
		if (loading)
			return;
		loading = true;
		progressView.setVisibility(View.VISIBLE);
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("type", classifyType + "");
		params.put("lat", EdjApp.latitude + "");
		params.put("lng", EdjApp.longitude + "");
		params.put("city", CommonUtil.isEmpty(app.userCity) ? app.defaultCity + "" : app.userCity);
		params.put("cp", pageIndex + "");
		params.put("pn", pageSize + "");
		ServerApi.getStoresList(this, CommonUtil.encryptParams(params), new HttpCallback() {
			@Override
			public void onSuccess(String content) {
				List list = null;
				try {
					list = CorpInfo.parseCompanies(content);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				if (list != null && list.size() > 0) {
					msg.what = 1;
					msg.obj = list;
				} else {
					msg.what = 2;
				}
				handler.sendMessage(msg);
				if (msg.what == 1) {
					pageIndex++;
					hasMore = list.size() >= pageSize;
				} else {
					hasMore = false;
				}
			}

			@Override
			public void onFailure(Throwable e, String msg) {
				hasMore = false;
				handler.sendEmptyMessage(2);
			}

			@Override
			public void onFinish() {
				loading = false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;
		case R.id.shb_list_call:
			CallLogManager.dialNumber(this, "95081");
			break;
		case R.id.shb_list_book:
			startActivity(new Intent(this, NewOnlineBookingActivity.class));
			break;
		case R.id.shb_list_relocation:
			locationFailLayout.setVisibility(View.GONE);
			locate();
			break;
		}
	}
}
