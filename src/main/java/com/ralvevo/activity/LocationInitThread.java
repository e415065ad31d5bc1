/*
 * Sets up location on a background thread: it initialises the search with the app's map manager
 * and a reverse-geocode listener, then requests updates with a new location listener stored on the
 * activity, so the search listener can later remove it.
 */
package com.ralvevo.activity;

import com.baidu.mapapi.MKSearch;

final class LocationInitThread extends Thread {
	final StartAppActivity activity;
	private final MKSearch search;
	private final BMapApiDemoApp app;
	LocationInitThread(StartAppActivity activity, MKSearch search, BMapApiDemoApp app) {
		this.activity = activity;
		this.search = search;
		this.app = app;
	}
	
	@Override
	public final void run() {
		search.init(app.mapManager, new MapSearchListener(this, app));
    	activity.locationListener = new StartupLocationListener(this, search);
    	app.mapManager.getLocationManager().requestLocationUpdates(activity.locationListener);
	}
}
