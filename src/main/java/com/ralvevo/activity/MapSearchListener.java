/*
 * Receives reverse-geocode results for the startup location and turns a successful one into the
 * app's current place; the route and POI callbacks are left empty. On success it fills the address
 * fields in AppConfig, broadcasts completion, starts a district fetch, trims city and province,
 * saves them to preferences, stops location updates and the map manager, saves the city and, if
 * the activity is still running, opens the main activity.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.ralvevo.model.AppConfig;

final class MapSearchListener implements MKSearchListener {
	final LocationInitThread locationThread;
	private final BMapApiDemoApp app;
	MapSearchListener(LocationInitThread locationThread, BMapApiDemoApp app) {
		this.locationThread = locationThread;
		this.app = app;
	}
	
	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
			int error) {
		
	}

	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int error) {

	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result,
			int error) {

	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int error) {

	}

	@Override
	public final void onGetAddrResult(MKAddrInfo result, int error) {
		// 反查地址失败：等下一次定位再查
		if (error != 0)
			return;
		AppConfig.city = result.addressComponents.city;
		AppConfig.province = result.addressComponents.province;
		AppConfig.districtName = AppConfig.district = result.addressComponents.district;
		AppConfig.street = result.addressComponents.street;
		// addressLabel and fullAddress get the same value, district followed directly by street;
		// for example, district "A" and street "B" give "AB".
		AppConfig.addressLabel = result.addressComponents.district
				+ result.addressComponents.street;
		AppConfig.fullAddress = result.addressComponents.district
				+ result.addressComponents.street;

		Intent intent = new Intent();
		intent.setAction("com.ralvevo.broadcast.city");
		intent.putExtra("action", "done");
		locationThread.activity.sendBroadcast(intent);

		// 定位已经完成
		AppConfig.locationStatus = 2;
		// 获取行政区信息
		new DistrictFetchThread(this).start();

		SharedPreferences sp = locationThread.activity.getSharedPreferences(AppConfig.prefsName,
				Activity.MODE_PRIVATE);

		// Only one trailing character is removed, so a three-character city ending in 市 becomes
		// its first two characters; the broadcast and the district thread above start before this
		// trimming.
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
		// 更新当前城市
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("postion_province", AppConfig.province);
		editor.putString("postion_city", AppConfig.city);
		editor.putString("current_city", AppConfig.currentCity);
		editor.putString("current_province", AppConfig.currentProvince);
		editor.commit();

		// 此时可以停掉定位信息，减少资源占用
		app.mapManager.getLocationManager()
				.removeUpdates(locationThread.activity.locationListener);
		app.mapManager.stop();
		// 定位成功后进入主页
		StartAppActivity.saveCity(locationThread.activity);
		// The main activity is started only while the startup activity's running flag is set.
		if (locationThread.activity.running)
			StartAppActivity.startMainActivity(locationThread.activity);
	}
}
