/*
 * Shows a grid of images whose URLs come from the launching intent, loading each cell through the
 * ImageLoader with one placeholder image. A tap opens ImagePagerActivity at that position with the
 * same URL array. listView is assigned in onCreate, which runs before the base class's onResume
 * attaches its scroll listener. The left title button and the back key both finish the activity,
 * but only the back key adds the slide-out animation.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.calllog.DebugLog;
import com.galvenix.driverhire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageGridActivity extends AbsListViewBaseActivity implements View.OnClickListener {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;

	String[] imageUrls;

	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);

		Bundle bundle = getIntent().getExtras();
		// ImagePagerActivity reads the array under this same key, and openImagePager forwards it
		// under it.
		imageUrls = bundle.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		DebugLog.log(imageUrls.toString());
		// One drawable serves as the loading, empty-URL and failure image. RGB_565 stores 2 bytes
		// per pixel instead of 4, and results are cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.jz_defult_icon).showImageForEmptyUri(R.drawable.jz_defult_icon).showImageOnFail(R.drawable.jz_defult_icon)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		listView = ((GridView) findViewById(R.id.gridview));
		((GridView) listView).setAdapter(new ImageGridAdapter());
		listView.setOnItemClickListener(new ImageGridItemClickListener(ImageGridActivity.this));
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		titleView.setText("风采");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * The position passed here becomes the pager's first page unless the pager restores a saved
	 * one.
	 */
	final void openImagePager(int position) {
		Intent intent = new Intent(ImageGridActivity.this, ImagePagerActivity.class);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}

	public class ImageGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null or empty URL array gives zero cells, so getView is never asked for an index.
			return imageUrls != null && imageUrls.length > 0 ? imageUrls.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A recycled cell is reused as it is, and displayImage then binds it to the URL at
			// this position.
			if(convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}

			imageLoader.displayImage(imageUrls[position], imageView, displayOptions);
			return imageView;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.butt_left:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
