/*
 * Background thread that restarts location for the settings screen. It initialises the map search
 * with a reverse-geocode listener, then creates a LocationUpdateListener around that search,
 * stores it on the activity and registers it with the map manager's location manager.
 */
package com.ralvevo.activity;

import com.baidu.mapapi.MKSearch;

/**
 * 设置页的重新定位（同 LocationInitThread）
 */
final class ConfigController extends Thread {
	final ConfigActivity activity;
	private final MKSearch search;
	private final BMapApiDemoApp app;

	ConfigController(ConfigActivity activity, MKSearch search, BMapApiDemoApp app) {
		this.activity = activity;
		this.search = search;
		this.app = app;
	}

	@Override
	public final void run() {
		search.init(app.mapManager, new ReverseGeocodeListener(this, app));
		activity.locationListener = new LocationUpdateListener(this, search);
		app.mapManager.getLocationManager().requestLocationUpdates(activity.locationListener);
	}
}
