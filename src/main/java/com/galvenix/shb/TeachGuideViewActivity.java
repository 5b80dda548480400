/*
 * Shows a first-launch guide made of three inflated pages in a ViewPager, with one dot ImageView
 * per page. onCreate builds the pages and dots, sets the content view, and then attaches the
 * adapter and the page listener. The adapter hands out the same prebuilt page views by position.
 * The listener moves the focused dot and, on the last page, connects that page's into_btn to
 * TeachGuideNextListener.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.galvenix.activity.LocationBaseActivity;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class TeachGuideViewActivity extends LocationBaseActivity{
	
	/**初次引导页面*/
	private ViewGroup mainLayout;
	private ViewGroup viewGroup;
	private ViewPager viewPager;
	private ImageView[] ivs;
	/**
	 * Pages are built once in onCreate and reused; ivs holds one indicator per page, index for
	 * index.
	 */
	private ArrayList pageViews;
	private ImageView imageView;
	private Button intoBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		// 将要滑动的页面
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.shb_item01, null));
		pageViews.add(inflater.inflate(R.layout.shb_item02, null));
		pageViews.add(inflater.inflate(R.layout.shb_item04, null));
		// Sized from pageViews so that each page has exactly one dot.
		ivs = new ImageView[pageViews.size()];
		// 加载布局文件！

		mainLayout = (ViewGroup) inflater.inflate(R.layout.shb_teach_main, null);

		viewGroup = (ViewGroup) mainLayout.findViewById(R.id.viewGroup);

		// 页面管理器

		viewPager = (ViewPager) mainLayout.findViewById(R.id.guidePages);
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(TeachGuideViewActivity.this);
			// Dot size and padding are given in pixels.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(32, 16));
			imageView.setPadding(120, 120, 120, 120);
			ivs[i] = imageView;
			if (i == 0) {
				// 默认选中第一张图片
				ivs[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				ivs[i].setBackgroundResource(R.drawable.page_indicator);
			}

			viewGroup.addView(ivs[i]);

		}

		setContentView(mainLayout);
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new GuidePageListener());

	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so the key object and the view are the
			// same.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Takes the page out of the pager but keeps it in pageViews, so it can be added again when
		 * the user swipes back.
		 */
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView((View) pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}
	
	class GuidePageListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Fires on each scroll callback whose current position is the last page, for example
			// position 2 of 3, and sets a new TeachGuideNextListener on into_btn every time.
			if (position == pageViews.size() - 1) {
				intoBtn = (Button) ((View) pageViews.get(pageViews.size() - 1)).findViewById(R.id.into_btn);
				intoBtn.setOnClickListener(new TeachGuideNextListener(TeachGuideViewActivity.this));
			}
			
		}

		@Override
		public void onPageSelected(int position) {
			// The selected dot gets the focused drawable on every pass, and every other dot is
			// reset to the plain drawable.
			for (int i = 0; i < ivs.length; i++) {
				ivs[position].setBackgroundResource(R.drawable.page_indicator_focused);
				if (position != i) {
					ivs[i].setBackgroundResource(R.drawable.page_indicator);
				}
			}
			
		}
		
	}
	
	/**
	 * Reports every key as unhandled and never passes it to the superclass implementation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	/**
	 * The base class's three setup hooks are left empty; all setup happens in onCreate.
	 */
	@Override
	protected void getIntentData() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

}
