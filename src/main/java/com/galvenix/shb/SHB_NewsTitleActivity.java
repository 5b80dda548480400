/*
 * Lists news titles. onCreate shows a loading view and starts NewsLoadTask, which calls
 * MemberApi.getNewsList for the current page off the main thread. The fetched list is posted to
 * the handler as a message with what = 1, rather than returned from the task. NewsAdapter draws
 * one row per element of newsList, showing the city as the title, the thumbnail and the first
 * segment of the creation time. The back key opens the home screen, cancels a running task and
 * finishes.
 */
package com.galvenix.shb;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.api.NewsItem;
import com.galvenix.driverhire.R;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;

/**
 * 新闻标题页面
 * 
 */
public class SHB_NewsTitleActivity extends BaseUpdateActivity {

	/**
	 * Both values are read by loadNews on the background thread; page starts at 1 and each request
	 * asks for 20 items.
	 */
	public int page = 1;
	private int pageSize = 20;

	/**
	 * A raw list whose elements the adapter casts to NewsItem by position.
	 */
	ArrayList newsList = new ArrayList();
	NewsAdapter adapter;

	private ListView listView;
	View loadingView;
	ProgressBar progressBar;
	TextView emptyText;
	private NewsLoadTask loadTask;

	/**
	 * loadNews sends messages to it from the background thread.
	 */
	private Handler handler = new NewsTitleHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shb_activity_zixun_list);
		loadingView = findViewById(R.id.main_load);
		progressBar = (ProgressBar) findViewById(R.id.main_load_progressbar);
		emptyText = (TextView) findViewById(R.id.empty_progressbar_text);

		TextView title = (TextView) findViewById(R.id.titletext);
		title.setText(getResources().getString(R.string.shb_main_zixun));
		Button backButton = (Button) findViewById(R.id.butt_tj);
		backButton.setOnClickListener(new NewsTitleBackListener(this));
		Button refreshButton = (Button) findViewById(R.id.butt_refresh);
		refreshButton.setOnClickListener(new NewsTitleNoopClickListener(this));

		listView = (ListView) findViewById(R.id.list1);
		adapter = new NewsAdapter(this);
		listView.setAdapter(adapter);

		loadingView.setVisibility(View.VISIBLE);
		loadTask = new NewsLoadTask(this);
		// The one empty-string argument is never read by loadNews.
		loadTask.execute(new String[] { "" });

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, NewHomeActivity.class));
			// cancel(true) also asks for the worker thread to be interrupted. A message already
			// sent by loadNews still reaches the handler.
			if (loadTask != null && !loadTask.isCancelled()) {
				loadTask.cancel(true);
			}
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initView() {}

	@Override
	protected void initData() {}

	@Override
	protected void getIntentData() {}

	public class NewsAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		final SHB_NewsTitleActivity activity = SHB_NewsTitleActivity.this;

		public NewsAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero rows.
			if (newsList == null || newsList.size() <= 0)
				return 0;
			else
				return newsList.size();
		}

		@Override
		public Object getItem(int i) {
			// Rows are read straight from newsList by position, so getItem and getItemId are never
			// used to find data.
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			NewsViewHolder holder;
			// Views are inflated once per recycled row and their children cached in a holder
			// stored as the tag. Reused views read the holder back from the tag.
			if (convertView == null) {
				holder = new NewsViewHolder();
				convertView = inflater.inflate(
						R.layout.shb_zixun_list_item_new, null);
				holder.imageView = (HeadImageView) convertView
						.findViewById(R.id.imageView1);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.zixun_title);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.zixun_con);
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();
			}
			holder.titleView.setSelected(true);
			String title = ((NewsItem) newsList.get(position)).getCity();
			if (!CommonUtil.isEmpty(title))
				holder.titleView.setText(title);
			else {
				holder.titleView.setText("");
			}

			String thidz = ((NewsItem) newsList.get(position)).getThumbnail();
			// The default image is set on every bind because the holder may be recycled from
			// another row.
			holder.imageView.setDefaultImage(R.drawable.jz_icon);
			// Spaces are stripped from the thumbnail URL. A null thumbnail keeps the default image.
			if (thidz != null)
				holder.imageView.loadImage(thidz.replaceAll(" ", ""), position, listView);

			String summary = ((NewsItem) newsList.get(position))
					.getCreateTime();
			if (!CommonUtil.isEmpty(summary)) {
				holder.contentView.setText(DateStringUtil
						.firstSegment(summary));
			} else {
				holder.contentView.setText("");
			}

			// A new listener is made on each bind, so a recycled row opens the item at its current
			// position.
			convertView.setOnClickListener(new NewsItemClickListener(this,
					position));
			return convertView;
		}

	}

	private class NewsLoadTask extends AsyncTask {
		/**
		 * The context argument is ignored.
		 */
		public NewsLoadTask(Context context) {

		}

		@Override
		protected Object doInBackground(Object... params) {
			// execute got a String[], and varargs pass that array through unchanged, so the cast
			// holds.
			return this.loadNews((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			this.onLoadResult((String) result);
		}

		protected String loadNews(String... params) {
			ArrayList news = new ArrayList();
			// The network fetch runs here, off the main thread; the empty list made above is
			// replaced by the result.
			news = MemberApi.getNewsList(page, pageSize);

			Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = news;
			handler.sendMessage(message);
			// Always returns null, so onPostExecute receives null.
			return null;
		}

		protected void onLoadResult(String response) {
			// AsyncTask's own onPostExecute is empty, so this call has no effect.
			super.onPostExecute(response);
			return;
		}
	}

	public final class NewsViewHolder {
		public HeadImageView imageView;
		public TextView titleView, contentView;
	}

}
