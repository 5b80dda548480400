package com.galvenix.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galvenix.driverhire.R;

/**
 * ViewFlow 的圆点指示器：画 viewFlow.getViewsCount() 个点，当前页的点用 activeColor。
 * activeType / inactiveType：0 空心，1 实心。
 */
public class CircleFlowIndicator extends View {

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG), inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius, activeRadius, separation;
	private boolean centered;
	private ViewFlow viewFlow;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * getResources().getDisplayMetrics().density);
		activeRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
		separation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 2 * radius + radius);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		activePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		inactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		activePaint.setStyle(a.getInt(R.styleable.CircleFlowIndicator_activeType, 1) == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		inactivePaint.setStyle(a.getInt(R.styleable.CircleFlowIndicator_inactiveType, 0) == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		a.recycle();
	}

	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = (int) (2 * Math.max(radius, activeRadius) + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
		if (count <= 0)
			return;
		float left = getPaddingLeft() + Math.max(radius, activeRadius);
		if (centered)
			left = (getWidth() - (count - 1) * separation) / 2;
		float cy = getPaddingTop() + Math.max(radius, activeRadius);
		int active = viewFlow.getSelectedItemPosition() % count;
		for (int i = 0; i < count; i++)
			canvas.drawCircle(left + i * separation, cy, i == active ? activeRadius : radius, i == active ? activePaint : inactivePaint);
	}
}
