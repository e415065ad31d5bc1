/*
 * Receives location fixes, stores each non-null one in AppConfig and starts a reverse geocode
 * whose result goes to the search's listener. Coordinates are converted to microdegrees with
 * truncation, so latitude 30.5 becomes 30500000.
 */
package com.ralvevo.activity;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.ralvevo.model.AppConfig;

final class StartupLocationListener implements LocationListener {
	final LocationInitThread locationThread;
	private final MKSearch search;
	
	StartupLocationListener(LocationInitThread locationThread, MKSearch search) {
		this.locationThread = locationThread;
		this.search = search;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {

			AppConfig.location = location;

			GeoPoint gp = new GeoPoint(
					(int) (location.getLatitude() * 1e6),
					(int) (location.getLongitude() * 1e6));
			search.reverseGeocode(gp);

		}
	}
	
}
