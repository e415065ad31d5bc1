// Stands in for the Baidu map SDK 2.x (com.baidu.mapapi); hands on to android.location.
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class MKSearch {
	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** one Geocoder for the app (Robolectric keeps the results per instance: tests set this one's) */
	public static Geocoder geocoder;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		if (geocoder == null) {
			geocoder = new Geocoder(manager.app, Locale.CHINA);
		}
		return true;
	}

	/**
	 * asks android.location.Geocoder off the main thread; the result goes to
	 * onGetAddrResult(info, 0) on the main looper. No address or no geocoder
	 * service: onGetAddrResult(null, error) with a non-zero error.
	 */
	public int reverseGeocode(final GeoPoint point) {
		new Thread() {
			public void run() {
				try {
					List<Address> list = geocoder.getFromLocation(
							point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6, 1);
					if (list == null || list.isEmpty()) {
						fail();
						return;
					}
					Address a = list.get(0);
					final MKAddrInfo info = new MKAddrInfo();
					info.addressComponents.province = text(a.getAdminArea());
					info.addressComponents.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
					info.addressComponents.district = text(a.getSubLocality());
					info.addressComponents.street = text(a.getThoroughfare());
					handler.post(new Runnable() {
						public void run() {
							listener.onGetAddrResult(info, 0);
						}
					});
				} catch (Exception e) {
					// IOException: no network or no geocoder service
					fail();
				}
			}
		}.start();
		return 0;
	}

	/** a failed search: no result and a non-zero error */
	private void fail() {
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(null, 1);
			}
		});
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
