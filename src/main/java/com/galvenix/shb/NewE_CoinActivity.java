/*
 * Shows the user's e-coin balance and a paged list of e-coin records. The balance arrives as the
 * "ecoin" intent extra and is shown in the header. onCreate requests page 1 at once, and
 * EcoinScrollListener requests the next page when the list is scrolled to its footer.
 * EcoinCallback parses each reply, advances page only on a non-empty result and passes the rows to
 * NewECoinHandler as a message. page and hasMore are the state shared between the listener and the
 * callback.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.EcoinItemAdapter;
import com.galvenix.api.model.ServiceReviewListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 我的e币
 *
 */
public class NewE_CoinActivity extends BaseActivity {
	private Button leftButton;
	private TextView titleView;
	private TextView ecoinCountView;
	ListView listView;
	TextView emptyView;
	private LayoutInflater inflater;
	private View footerView;
	private TextView footerText;
	int page=1;
	private int pageSize=10;
	/**
	 * Cleared by the scroll listener before each request and set true again only after a reply
	 * parses. An exception from parseList or a failed request therefore leaves further scroll
	 * loading stopped.
	 */
	boolean hasMore=true;
	View progressView;
	EcoinItemAdapter adapter;
	ArrayList ecoins=new ArrayList();
	private String ecoinValue;
	/**
	 * 更新UI
	 */
	private Handler handler=new NewECoinHandler(NewE_CoinActivity.this);
	/**
	 * Kept in a field: the http library's handler holds its callback only weakly.
	 */
	private EcoinCallback ecoinCallback=new EcoinCallback();
	/**
	 * The first request is sent from onCreate. onFinish touches progressView, so initView must
	 * have assigned it before any reply comes back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载数据
		loadEcoins();
	}

	@Override
	public void initView() {
		setContentView(R.layout.shb_new_ecoin);
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText("我的e币");
		ecoinCountView=(TextView) findViewById(R.id.tv_ecoin);
		// ecoinValue comes from getIntentData; if it is still null here, string concatenation
		// shows null followed by 个.
		ecoinCountView.setText(ecoinValue+"个");
		leftButton=(Button) findViewById(R.id.butt_left);
		//返回事件
		leftButton.setOnClickListener(new NewECoinBackListener(NewE_CoinActivity.this));
		emptyView=(TextView) findViewById(R.id.tv_nodata);
		inflater=LayoutInflater.from(NewE_CoinActivity.this);
		footerView=inflater.inflate(R.layout.dj_list_footer, null);
		footerText=(TextView) footerView.findViewById(R.id.updata_button);
		footerText.setText(R.string.updata_bt_main);
		progressView=footerView.findViewById(R.id.Progress_view);
		listView=(ListView) findViewById(R.id.lv_ecoin);
		listView.addFooterView(footerView);
		adapter=new EcoinItemAdapter(NewE_CoinActivity.this, ecoins);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new EcoinScrollListener());
	}
	
	public void loadEcoins() {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("userId", app.userInfo.getUserId()+"");
		treeMap.put("pn", page+"");//页数
		treeMap.put("ps", pageSize+"");//条数
		ServerApi.findEMoney(NewE_CoinActivity.this, CommonUtil.encryptParams(treeMap), ecoinCallback);
	}
	/**
	 * e币消息回调
	 *
	 */
	public class EcoinCallback extends HttpCallback{
		@Override
		public void onStart() {
			// Only the first page shows the blocking dialog; later pages use the footer spinner
			// that the scroll listener turns on.
			if(page==1){
				LoadingDialog.show(NewE_CoinActivity.this,"正在加载数据");
			}
			super.onStart();
		}
		@Override
		public void onFinish() {
			LoadingDialog.dismiss(NewE_CoinActivity.this);
			progressView.setVisibility(View.INVISIBLE);
			DebugLog.log("完成");
			super.onFinish();
		}
		@Override
		public void onSuccess(String t) {
			try {
				//解析数据
				ArrayList e =ServiceReviewListParser.parseList(t);
				// Set true even when the page is empty. In that case page is not advanced, so the
				// next scroll to the bottom asks for the same page again; for example, page 3
				// returning 0 rows leaves page at 3.
				hasMore=true;
				if(e.size()>0){
					page++;
					// 添加数据
					Message msger=handler.obtainMessage();
					// what 1 carries a non-empty page and what 3 an empty one; NewECoinHandler
					// decides how each one updates the list.
					msger.what=1;
					msger.obj=e;
					handler.sendMessage(msger);
				}else{
					Message msger=handler.obtainMessage();
					msger.what=3;
					msger.obj=e;
					handler.sendMessage(msger);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable arg, String arg1) {
			DebugLog.log("失败："+arg1);
			super.onFailure(arg, arg1);
		}
	}
	/**
	 * listview 滑动加载更多
	 *
	 */
	private class EcoinScrollListener implements AbsListView.OnScrollListener{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// With a single footer the trigger is the last row. For example, 10 records plus the
			// footer give a count of 11, so the footer at position 10 must be visible while
			// scrolling is idle.
			if(view.getLastVisiblePosition()>=view.getCount()-1 && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				if(hasMore){
					footerText.setVisibility(View.GONE);
					progressView.setVisibility(View.VISIBLE);
					hasMore=false;
					loadEcoins();
				}
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}
	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
		if(getIntent()!=null){
			ecoinValue=getIntent().getExtras().getString("ecoin");
		}
	}
}
