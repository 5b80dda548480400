package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.api.model.ServiceRemarkListParser;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.CommentAdapter;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import java.util.ArrayList;

/**
 * 评价列表：按 "userid" 和 "type"（0 所有评价，其他为评价等级）分页列出服务人员收到的评价。
 */
public class SHB_CommentListActivity extends BaseUpdateActivity {

	ArrayList comments = new ArrayList();
	CommentAdapter adapter;
	View progressView;
	TextView emptyView;
	int pageIndex = 1;
	int messageArg;
	private String userId;
	private boolean loading;
	Handler handler = new CommentListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_comment);
		((TextView) findViewById(R.id.title)).setText("评价列表");
		findViewById(R.id.butt_left).setOnClickListener(new CommentListBackListener(this));
		progressView = findViewById(R.id.Progress_view);
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new CommentAdapter(this, comments);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
					loadPage();
				}
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		userId = getIntent().getStringExtra("userid");
		messageArg = getIntent().getIntExtra("type", 0);
		loadPage();
	}

	/** 请求下一页，一次只发一个请求 */
	void loadPage() {
		if (loading) {
			return;
		}
		loading = true;
		progressView.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("id", userId);
		params.put("type", String.valueOf(messageArg));
		params.put("pn", String.valueOf(pageIndex));
		params.put("ps", "10");
		MemberApi.listServiceComments(app.dataCache, params, new HttpCallback() {
			@Override
			public void onFinish() {
				loading = false;
				super.onFinish();
			}

			@Override
			public void onSuccess(String result) {
				Message message = handler.obtainMessage(2);
				try {
					ArrayList list = ServiceRemarkListParser.parseList(result);
					if (list != null && list.size() > 0) {
						pageIndex++;
						message = handler.obtainMessage(1, messageArg, 0, list);
					}
				} catch (Exception e) {
					DebugLog.log("失败：" + result);
				}
				handler.sendMessage(message);
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				handler.sendEmptyMessage(2);
				super.onFailure(t, strMsg);
			}
		});
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}
}
