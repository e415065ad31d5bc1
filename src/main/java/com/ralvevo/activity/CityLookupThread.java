/*
 * Looks up the district code for the resolved province, city and district off the main thread,
 * stores it in AppConfig.cityCode, then posts the done task to the activity's handler.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

/**
 * <b>地区查找线程</b>
 */
final class CityLookupThread extends Thread {
	final ReverseGeocodeListener owner;

	CityLookupThread(ReverseGeocodeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// If this call throws, cityCode keeps its earlier value.
			AppConfig.cityCode = ApiClient.fetchDistrict(AppConfig.province,
					AppConfig.city, AppConfig.districtName);
			owner.owner.activity.handler.post(new BroadcastCityDoneTask(this));
		} catch (Exception e) {
			e.printStackTrace();
			// 区县代码没取到, 定位仍已结束
			owner.owner.activity.handler.post(new BroadcastCityDoneTask(this));
		}
	}

}
