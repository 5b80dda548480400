/*
 * Converts a GPS coordinate into the Baidu map SDK's coordinate system using its
 * CoordinateConverter, with a new converter made on each call so no state carries over.
 */
package com.galvenix.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class CoordConverter {
	public static LatLng convertFromGps(LatLng oldLatLng) {
		CoordinateConverter coorConverter = new CoordinateConverter();
		coorConverter.coord(oldLatLng);
		coorConverter.from(CoordinateConverter.CoordType.GPS);
		return coorConverter.convert();
	}

}
