/*
 * Displays a swipeable gallery of image URLs. onCreate reads the URL list and starting index from
 * the launching intent, builds one set of display options, and hands the list to
 * ImagePagerAdapter. The adapter inflates a page per position and lets the app-wide image loader
 * fetch each URL into that page's ImageView.
 */
package com.galvenix.driverhire;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvenix.app.EdjApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * pager页组件
 */
public class Edj_ImagePageActivity extends Activity {

	DisplayImageOptions imageOptions;

	ViewPager viewPager;
	private ArrayList imageUrls;
	private int startPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edj_image_pager);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrls = bundle.getStringArrayList("imageurl");
			// Defaults to the first page when the extra is absent.
			startPosition = bundle.getInt("imageposition", 0);
		}
		
		// The same placeholder is shown while loading, for an empty URL and on failure; loaded
		// images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.edj_item_grid)
		.showImageForEmptyUri(R.drawable.edj_item_grid)
		.showImageOnFail(R.drawable.edj_item_grid)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
		viewPager.setCurrentItem(startPosition);

	}

	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList imageUrls;
		private LayoutInflater 	inflater;

		ImagePagerAdapter(ArrayList imageUrls) {
			this.imageUrls = imageUrls;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, since instantiateItem returns the inflated
			// layout.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.edj_item_pager_image, null);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			EdjApp.getInstance().getImageLoader().displayImage((String) imageUrls.get(position), imageView, imageOptions);
			// Adds the page, then returns that same view as the key that destroyItem later
			// removes.
			view.addView(imageLayout, 0);
			return imageLayout;
		}
	}

}
