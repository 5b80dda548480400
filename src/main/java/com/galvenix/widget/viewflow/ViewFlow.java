package com.galvenix.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.galvenix.driverhire.R;

import java.util.ArrayList;

/**
 * 横向翻页的 AdapterView：当前页两侧各保留 sideBuffer 个页面，手指拖动或定时器翻页；
 * sideBuffer 也是圆点指示器的点数（轮播图张数），当前点是 位置 % sideBuffer。
 */
public class ViewFlow extends AdapterView<Adapter> {

	private Adapter adapter;
	private int current, sideBuffer = 2, pendingMove;
	private long timeSpan = 3000;
	private CircleFlowIndicator indicator;
	private final ArrayList<Integer> positions = new ArrayList<Integer>();
	private final Scroller scroller;
	private final int touchSlop;
	private float lastX;
	private boolean dragging, autoFlow;
	private final Handler handler = new Handler();
	private final Runnable flowRunnable = new Runnable() {
		public void run() {
			if (adapter != null && current + 1 < adapter.getCount() && !dragging)
				snapTo(1);
			if (autoFlow)
				handler.postDelayed(this, timeSpan);
		}
	};
	/** 滑动结束时翻页；不等重绘（computeScroll 只在绘制时调用） */
	private final Runnable settle = new Runnable() {
		public void run() {
			if (scroller.isFinished() && pendingMove == 0)
				return;
			scroller.abortAnimation();
			scrollTo(scroller.getFinalX(), 0);
			computeScroll();
		}
	};
	private final DataSetObserver observer = new DataSetObserver() {
		public void onChanged() {
			resetViews();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		current = 0;
		resetViews();
	}

	@Override
	public View getSelectedView() {
		int i = positions.indexOf(current);
		return i < 0 ? null : getChildAt(i);
	}

	@Override
	public int getSelectedItemPosition() {
		return current;
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0)
			return;
		current = Math.max(0, Math.min(position, adapter.getCount() - 1));
		scroller.forceFinished(true);
		resetViews();
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		resetViews();
	}

	/** 指示器的点数 */
	public int getViewsCount() {
		return sideBuffer;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		handler.removeCallbacks(flowRunnable);
		handler.postDelayed(flowRunnable, timeSpan);
	}

	public void stopAutoFlowTimer() {
		autoFlow = false;
		handler.removeCallbacks(flowRunnable);
	}

	private void resetViews() {
		removeAllViewsInLayout();
		positions.clear();
		scrollTo(0, 0);
		if (adapter != null) {
			int count = adapter.getCount();
			for (int p = Math.max(0, current - sideBuffer); p <= current + sideBuffer && p < count; p++) {
				View child = adapter.getView(p, null, this);
				LayoutParams lp = child.getLayoutParams();
				addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
				positions.add(p);
			}
		}
		requestLayout();
		invalidate();
		if (indicator != null)
			indicator.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidth, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
					: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
			height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(childWidth, childHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			int left = (positions.get(i) - current) * w;
			getChildAt(i).layout(left, 0, left + w, b - t);
		}
	}

	/** 向前（1）或向后（-1）滑一页，0 回到当前页 */
	private void snapTo(int move) {
		pendingMove = move;
		scroller.startScroll(getScrollX(), 0, move * getWidth() - getScrollX(), 0, 400);
		invalidate();
		handler.removeCallbacks(settle);
		handler.postDelayed(settle, 400);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (pendingMove != 0) {
			current += pendingMove;
			pendingMove = 0;
			resetViews();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
			dragging = true;
			lastX = ev.getX();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null)
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			int third = getWidth() / 3, x = getScrollX();
			if (x > third && current + 1 < adapter.getCount())
				snapTo(1);
			else if (x < -third && current > 0)
				snapTo(-1);
			else
				snapTo(0);
			return true;
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(flowRunnable);
		super.onDetachedFromWindow();
	}
}
