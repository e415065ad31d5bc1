// Stands in for the Baidu map SDK 2.x (com.baidu.mapapi); hands on to android.location.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	final Application app;
	private MKLocationManager locationManager;

	public BMapManager(Application app) {
		this.app = app;
	}

	/** the key is not checked: the map service is not rebuilt */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public MKLocationManager getLocationManager() {
		if (locationManager == null) {
			locationManager = new MKLocationManager(app);
		}
		return locationManager;
	}
}
