/*
 * Shows one news item passed in the launching intent under "shb_news_data". onCreate reads the
 * item, finds the views and wires the back and share buttons to listeners that receive this
 * activity. It then calls bindText and bindImage, both of which read the news field. Title,
 * content and time come from the item's city, keywords and the first segment of its creation time.
 * The thumbnail is loaded into a HeadImageView that starts with a default icon.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.api.NewsItem;
import com.galvenix.driverhire.R;
import com.galvenix.calllog.DateStringUtil;
import com.galvenix.widget.HeadImageView;

/**
 * 新闻咨询页面
 * 
 */
public class SHB_NewsActivity extends BaseUpdateActivity {

	TextView titleText, contentText, summaryText, timeText;
	HeadImageView imageView;
	Button leftButton, rightButton;
	NewsItem news;
	Handler handler = new NewsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_news);

		Intent intent = getIntent();
		// The extra is cast to NewsItem; bindText and bindImage later depend on the field this
		// sets.
		if (intent != null)
			news = (NewsItem) intent.getSerializableExtra("shb_news_data");

		titleText = (TextView) findViewById(R.id.shb_news_title_text);
		contentText = (TextView) findViewById(R.id.shb_news_content_text);
		summaryText = (TextView) findViewById(R.id.shb_news_summary_text);
		imageView = (HeadImageView) findViewById(R.id.shb_news_image);
		timeText = (TextView) findViewById(R.id.time);

		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		// The shared header layout hides the right button by default, so it is shown here and
		// labelled for sharing.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("分享");
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.shb_main_zixun);

		leftButton.setOnClickListener(new NewsBackListener(this));
		rightButton.setOnClickListener(new NewsShareListener(this));

		// Binding runs after both the views and the news item are assigned.
		bindText();

		bindImage();
	}

	/**
	 * These lifecycle overrides only call super.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void bindText() {
		titleText.setText(news.getCity());
		contentText.setText(news.getKeywords());
		timeText.setText(DateStringUtil.firstSegment(news.getCreateTime()));
	}

	final void bindImage() {
		// The list screen's adapter passes the row position and the ListView to loadImage. This
		// single image has no list, so 0 and null are passed instead.
		imageView.setBackgroundDrawable(null);
		imageView.setDefaultImage(R.drawable.jz_icon);
		imageView.loadImage(news.getThumbnail(), 0, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishing returns to whatever activity launched this one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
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
