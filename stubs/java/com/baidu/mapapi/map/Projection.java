// Stand-in for the Baidu map SDK: maps degrees to view pixels around the map centre (256 px world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final LatLng center;
	private final double scale;
	private final int width, height;

	Projection(LatLng center, float zoom, int width, int height) {
		this.center = center;
		this.scale = 256 * Math.pow(2, zoom) / 360.0;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng p) {
		return new Point((int) Math.round(width / 2.0 + (p.longitude - center.longitude) * scale),
				(int) Math.round(height / 2.0 - (p.latitude - center.latitude) * scale));
	}

	public LatLng fromScreenLocation(Point p) {
		return new LatLng(center.latitude - (p.y - height / 2.0) / scale, center.longitude + (p.x - width / 2.0) / scale);
	}
}
