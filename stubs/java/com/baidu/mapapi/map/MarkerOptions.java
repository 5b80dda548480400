// Stand-in for the Baidu map SDK: the settings a marker is created from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;

	public MarkerOptions position(LatLng p) {
		position = p;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor i) {
		icon = i;
		return this;
	}

	public MarkerOptions zIndex(int z) {
		zIndex = z;
		return this;
	}
}
