/*
 * Receives location fixes, stores each non-null one in AppConfig.location and starts a reverse
 * geocode of it through the given search object.
 */
package com.ralvevo.activity;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.ralvevo.model.AppConfig;

/**
 * <b>地区更新业务类</b>
 */
final class LocationUpdateListener implements LocationListener {
	final ConfigController owner;
	private final MKSearch mkSearch;

	LocationUpdateListener(ConfigController owner, MKSearch mkSearch) {
		this.owner = owner;
		this.mkSearch = mkSearch;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			AppConfig.location = location;
			// Degrees are scaled to integer microdegrees, e.g. latitude 39.9 becomes 39900000.
			GeoPoint point = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			mkSearch.reverseGeocode(point);
		}

	}

}
