package com.galvenix;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The host's geocoder: every Geocoder the app creates answers with the address a test gave (AppTestBase.locate). */
@Implements(Geocoder.class)
public class HostGeocoder {
	static final List<Address> answer = new ArrayList<>();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return new ArrayList<>(answer);
	}
}
