// Stand-in for the SlidingMenu library: a view that holds an activity's content above a menu view and shows or hides the menu.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private static final int LEFT = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2, SLIDING_CONTENT = 1;

	private final FrameLayout behind, above;
	private int mode = LEFT, touchModeAbove, behindOffset;
	private boolean showing, closing;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(GONE);
		addView(behind);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layoutBehind();
	}

	/** 0 puts the menu on the left, 1 on the right. */
	public void setMode(int mode) {
		this.mode = mode;
		layoutBehind();
	}

	/** 0: a swipe from the edge opens the menu, 1: a swipe anywhere, 2: no swipe. */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** The width of content left uncovered when the menu shows. */
	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		layoutBehind();
	}

	private void layoutBehind() {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, mode == LEFT ? Gravity.LEFT : Gravity.RIGHT);
		if (mode == LEFT) lp.rightMargin = behindOffset;
		else lp.leftMargin = behindOffset;
		behind.setLayoutParams(lp);
	}

	/** 1 moves the content view's children above the menu; 0 moves the whole window decor's child. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_CONTENT ? (ViewGroup) activity.findViewById(android.R.id.content)
				: (ViewGroup) activity.getWindow().getDecorView();
		int count = slideStyle == SLIDING_CONTENT ? parent.getChildCount() : 1;
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(0);
			parent.removeView(child);
			above.addView(child);
		}
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		above.setBackgroundResource(a.getResourceId(0, 0));
		a.recycle();
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void toggle() {
		showing = !showing;
		behind.setVisibility(showing ? VISIBLE : GONE);
		int shift = showing ? getWidth() - behindOffset : 0;
		above.setTranslationX(mode == LEFT ? shift : -shift);
	}

	public boolean isMenuShowing() {
		return showing;
	}

	private boolean onContent(float x) {
		return mode == LEFT ? x >= getWidth() - behindOffset : x <= behindOffset;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			closing = showing && onContent(downX);
			return closing;
		}
		if (e.getAction() == MotionEvent.ACTION_MOVE && !showing && touchModeAbove != TOUCHMODE_NONE) {
			float edge = 48 * getResources().getDisplayMetrics().density;
			boolean fromEdge = mode == LEFT ? downX < edge : downX > getWidth() - edge;
			if ((touchModeAbove == TOUCHMODE_FULLSCREEN || fromEdge)
					&& (mode == LEFT ? 1 : -1) * (e.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				toggle();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP && closing && showing) toggle();
		return true;
	}
}
