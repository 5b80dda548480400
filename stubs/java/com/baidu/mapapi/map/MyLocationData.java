// Stand-in for the Baidu map SDK: the user's own position and its accuracy in metres.
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;
	public final float accuracy;

	MyLocationData(Builder b) {
		latitude = b.latitude;
		longitude = b.longitude;
		accuracy = b.accuracy;
	}

	public static class Builder {
		double latitude, longitude;
		float accuracy;

		public Builder accuracy(float a) {
			accuracy = a;
			return this;
		}

		public Builder latitude(double l) {
			latitude = l;
			return this;
		}

		public Builder longitude(double l) {
			longitude = l;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
