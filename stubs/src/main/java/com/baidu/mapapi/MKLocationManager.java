// Stands in for the Baidu map SDK 2.x (com.baidu.mapapi); hands on to android.location.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** registers with the GPS and network providers; each Location goes to l on the main looper */
	public void requestLocationUpdates(final LocationListener l) {
		final android.location.LocationListener al = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				l.onLocationChanged(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		listeners.put(l, al);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (manager.getAllProviders().contains(provider)) {
				manager.requestLocationUpdates(provider, 5000L, 0f, al, Looper.getMainLooper());
				final Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					handler.post(new Runnable() {
						public void run() {
							if (listeners.get(l) == al) {
								l.onLocationChanged(last);
							}
						}
					});
				}
			}
		}
	}

	public void removeUpdates(LocationListener l) {
		android.location.LocationListener al = listeners.remove(l);
		if (al != null) {
			manager.removeUpdates(al);
		}
	}
}
