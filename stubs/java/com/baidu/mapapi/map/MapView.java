// Stand-in for the Baidu map SDK: a plain view that keeps its BaiduMap, draws its markers and passes taps to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout implements Runnable {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFF2EFE9);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing renders in the background, so there is nothing to pause or resume. */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw == 0 && w > 0) post(this);
	}

	/** The map counts as loaded once it has a size; each callback set is called once. */
	public void run() {
		BaiduMap.OnMapLoadedCallback cb = map.loadedCallback;
		map.loadedCallback = null;
		if (cb != null) cb.onMapLoaded();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Projection p = map.getProjection();
		if (p == null) return;
		MyLocationData me = map.myLocation;
		if (map.myLocationEnabled && me != null) {
			LatLng at = new LatLng(me.latitude, me.longitude);
			MyLocationConfiguration c = map.myLocationConfig;
			if (c != null && c.customMarker != null) {
				canvas.drawBitmap(c.customMarker.bitmap, null, BaiduMap.bounds(p, c.customMarker.bitmap, at, 0), null);
			} else {
				Point s = p.toScreenLocation(at);
				float r = me.accuracy / 111320f * (p.toScreenLocation(new LatLng(me.latitude, me.longitude + 1)).x - s.x);
				paint.setColor(0x332A7FFF);
				canvas.drawCircle(s.x, s.y, r, paint);
				paint.setColor(0xFF2A7FFF);
				canvas.drawCircle(s.x, s.y, 8, paint);
			}
		}
		for (Marker m : map.markers) {
			if (m.options.icon != null) canvas.drawBitmap(m.options.icon.bitmap, null, BaiduMap.bounds(p, m.options.icon.bitmap, m.getPosition(), 0), null);
		}
		InfoWindow w = map.infoWindow;
		if (w != null && w.bitmap != null) canvas.drawBitmap(w.bitmap.bitmap, null, BaiduMap.bounds(p, w.bitmap.bitmap, w.position, w.yOffset), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) map.tap((int) e.getX(), (int) e.getY());
		return true;
	}
}
