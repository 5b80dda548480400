/*
 * Full-screen pager over the same URL array as the grid, opening at the tapped position. Each page
 * is inflated on demand and its image loaded with a fade-in, with a progress spinner passed to
 * ImageLoadProgressListener. The page is removed again when the pager destroys it. The current
 * page is saved as STATE_POSITION and, after recreation, wins over the intent's position.
 */
package com.galvenix.shb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.driverhire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImagePagerActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;

	ImageLoader imageLoader = ImageLoader.getInstance();
	ViewPager pager;
	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);

		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		// Falls back to page 0 when the launcher supplied no position.
		int pagerPosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);

		int firstScrollPosition = 0;
		// Example: the pager opens at position 4, the user swipes to 6 and rotates the screen.
		// savedInstanceState then holds 6, so the pager reopens at 6 rather than 4.
		if(savedInstanceState != null) {
			firstScrollPosition = savedInstanceState.getInt("STATE_POSITION");
		} else {
			firstScrollPosition = pagerPosition;
		}

		// Unlike the grid, images are cached only on disk. The view is reset before each load, and
		// each bitmap fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.jz_defult_icon).showImageOnFail(R.drawable.jz_defult_icon).resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

		pager = (ViewPager) findViewById(R.id.pager);

		pager.setAdapter(new ImagePagerAdapter(imageUrls));
		pager.setCurrentItem(firstScrollPosition);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		titleView.setText("风采详情");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	class ImagePagerAdapter extends PagerAdapter {

		private String[] imageUrls;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] imageUrls) {
			this.imageUrls = imageUrls;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			// Loading starts as soon as the page is created, before the page is attached to the
			// pager.
			imageLoader.displayImage(imageUrls[position], imageView, displayOptions, new ImageLoadProgressListener(this, spinner));

			((ViewPager) view).addView(imageLayout, 0);
			// The returned layout is itself the page key, which isViewFromObject compares against
			// and destroyItem removes.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// With null returned, the adapter keeps no state of its own; the page position
			// survives through onSaveInstanceState instead.
			return null;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void startUpdate(View arg0) {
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
		}
		return super.onKeyDown(keyCode, event);
	}
}
