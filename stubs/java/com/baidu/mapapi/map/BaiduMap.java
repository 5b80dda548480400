// Stand-in for the Baidu map SDK: the map state of a MapView (centre, zoom, markers, info window, own position) and its listeners.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	LatLng center = new LatLng(0, 0);
	float zoom = 12;
	boolean myLocationEnabled;
	MyLocationData myLocation;
	MyLocationConfiguration myLocationConfig;
	private OnMarkerClickListener markerListener;
	private OnMapClickListener mapListener;
	OnMapLoadedCallback loadedCallback;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate u) {
		if (u.target != null) center = u.target;
		if (!Float.isNaN(u.zoom)) zoom = u.zoom;
		view.invalidate();
	}

	/** Moves at once: there is no animation. */
	public void animateMapStatus(MapStatusUpdate u) {
		setMapStatus(u);
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker m = new Marker(options);
		int i = markers.size();
		while (i > 0 && markers.get(i - 1).options.zIndex > options.zIndex) i--;
		markers.add(i, m);
		view.invalidate();
		return m;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		markers.clear();
		infoWindow = null;
		view.invalidate();
	}

	/** Null until the view has a size. */
	public Projection getProjection() {
		return view.getWidth() == 0 ? null : new Projection(center, zoom, view.getWidth(), view.getHeight());
	}

	public void showInfoWindow(InfoWindow w) {
		infoWindow = w;
		view.invalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.invalidate();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
		view.invalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration config) {
		myLocationConfig = config;
		view.invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapListener = l;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback cb) {
		loadedCallback = cb;
		if (cb != null && view.getWidth() > 0) view.post(view);
	}

	/** Where a bitmap anchored bottom-centre on a point is drawn. */
	static Rect bounds(Projection p, Bitmap b, LatLng at, int yOffset) {
		Point s = p.toScreenLocation(at);
		int left = s.x - b.getWidth() / 2, bottom = s.y - yOffset;
		return new Rect(left, bottom - b.getHeight(), left + b.getWidth(), bottom);
	}

	/** A tap on the view: the info window first, then the top-most marker, else the map. */
	void tap(int x, int y) {
		Projection p = getProjection();
		if (p == null) return;
		InfoWindow w = infoWindow;
		if (w != null && w.bitmap != null && bounds(p, w.bitmap.bitmap, w.position, w.yOffset).contains(x, y)) {
			if (w.listener != null) w.listener.onInfoWindowClick();
			return;
		}
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker m = markers.get(i);
			if (m.options.icon != null && bounds(p, m.options.icon.bitmap, m.getPosition(), 0).contains(x, y)) {
				if (markerListener != null) markerListener.onMarkerClick(m);
				return;
			}
		}
		if (mapListener != null) mapListener.onMapClick(p.fromScreenLocation(new Point(x, y)));
	}
}
