/*
 * Receives reverse geocode results; only the address callback acts. On success it stores province,
 * city, district and street in AppConfig, starts the district code lookup, trims the trailing
 * suffix from city and province, makes them the current selection, saves located and current
 * values to preferences, then removes location updates, stops the map manager and tells the
 * activity the location is resolved.
 */
package com.ralvevo.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.ralvevo.model.AppConfig;

/**
 * <b>地区反查业务类</b>
 */
final class ReverseGeocodeListener implements MKSearchListener {
	private final BMapApiDemoApp app;
	final ConfigController owner;

	ReverseGeocodeListener(ConfigController owner, BMapApiDemoApp app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {

	}

	@Override
	public final void onGetAddrResult(MKAddrInfo res, int error) {
		// 反查地址失败：等下一次定位再查
		if (error != 0)
			return;
		AppConfig.city = res.addressComponents.city;
		AppConfig.province = res.addressComponents.province;
		AppConfig.districtName = AppConfig.district = res.addressComponents.district;
		AppConfig.street = res.addressComponents.street;
		// Full address and address label start equal; the province listener compares a row name
		// with the label to restore this located address.
		AppConfig.fullAddress = res.addressComponents.district
				+ res.addressComponents.street;
		AppConfig.addressLabel = res.addressComponents.district
				+ res.addressComponents.street;

		// Started before the trimming below; the thread reads the shared AppConfig fields from its
		// own thread.
		new CityLookupThread(this).start();

		SharedPreferences sp = owner.activity.getSharedPreferences(
				AppConfig.prefsName, Context.MODE_PRIVATE);
		// Drops one trailing 市 or 县 from the city and 省 from the province, so a city ending in 市
		// loses only that last character.
		if (AppConfig.city.endsWith("市") || AppConfig.city.endsWith("县")) {
			AppConfig.city = AppConfig.city.substring(0,
					AppConfig.city.length() - 1);
		}
		if (AppConfig.province.endsWith("省")) {
			AppConfig.province = AppConfig.province.substring(0,
					AppConfig.province.length() - 1);
		}
		AppConfig.currentCity = AppConfig.city;
		AppConfig.currentProvince = AppConfig.province;

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("postion_province", AppConfig.province);
		editor.putString("postion_city", AppConfig.city);
		editor.putString("current_city", AppConfig.currentCity);
		editor.putString("current_province", AppConfig.currentProvince);
		editor.commit();

		MKLocationManager locationManager = app.mapManager.getLocationManager();
		locationManager.removeUpdates(owner.activity.locationListener);

		app.mapManager.stop();
		ConfigActivity.onLocationResolved(owner.activity);
	}

}
