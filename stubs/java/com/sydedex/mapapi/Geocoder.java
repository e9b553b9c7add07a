package com.sydedex.mapapi;

import android.content.Context;
import android.location.Address;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the map SDK's reverse geocoder (no geocoding server here): answers the named
 * places nearest to a point from the small place list stubs/data/map/places.txt (system property
 * "stubs.data" names the data folder). Each line: latitude, longitude, name, city, province,
 * premises (tab separated).
 */
public class Geocoder {
	private final Context context;
	private final String key;

	public Geocoder(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	public List<Address> getFromRawGpsLocation(double latitude, double longitude, int maxResults) throws IOException {
		File file = new File(System.getProperty("stubs.data", "stubs/data"), "map/places.txt");
		final GeoPoint here = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
		List<Address> places = new ArrayList<Address>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f.length < 6 || line.startsWith("#")) {
				continue;
			}
			Address address = new Address(Locale.CHINA);
			address.setLatitude(Double.parseDouble(f[0]));
			address.setLongitude(Double.parseDouble(f[1]));
			address.setFeatureName(f[2]);
			address.setLocality(f[3]);
			address.setAdminArea(f[4]);
			address.setPremises(f[5]);
			address.setCountryName("中国");
			places.add(address);
		}
		Collections.sort(places, new Comparator<Address>() {
			public int compare(Address a, Address b) {
				return Double.compare(distance(here, a), distance(here, b));
			}
		});
		return new ArrayList<Address>(places.subList(0, Math.min(maxResults, places.size())));
	}

	static double distance(GeoPoint here, Address a) {
		return here.metersTo(new GeoPoint((int) (a.getLatitude() * 1e6), (int) (a.getLongitude() * 1e6)));
	}
}
