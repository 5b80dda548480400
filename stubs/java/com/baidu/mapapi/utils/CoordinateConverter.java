// Stand-in for the Baidu map SDK: converts GPS (WGS-84) points into the map's BD-09 coordinates.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	public enum CoordType { GPS }

	private LatLng src;
	private CoordType from;

	public CoordinateConverter coord(LatLng p) {
		src = p;
		return this;
	}

	public CoordinateConverter from(CoordType t) {
		from = t;
		return this;
	}

	/** WGS-84 -> GCJ-02 (published national offset formula) -> BD-09. */
	public LatLng convert() {
		if (src == null || from != CoordType.GPS) return src;
		double lat = src.latitude, lng = src.longitude, a = 6378245.0, ee = 0.00669342162296594323;
		double x = lng - 105.0, y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		double rad = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
		double gLat = lat + (dLat * 180.0) / ((a * (1 - ee)) / (magic * sq) * Math.PI);
		double gLng = lng + (dLng * 180.0) / (a / sq * Math.cos(rad) * Math.PI);
		double xPi = Math.PI * 3000.0 / 180.0;
		double z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * xPi);
		double t = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * xPi);
		return new LatLng(z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065);
	}
}
