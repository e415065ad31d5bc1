/*
 * Background thread that looks up a district through ApiClient, using the province, city and
 * district name held in AppConfig, and stores the result in AppConfig.cityCode.
 */
package com.ralvevo.activity;

import android.util.Log;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

final class DistrictFetchThread extends Thread {
	final MapSearchListener listener;
	DistrictFetchThread (MapSearchListener listener) {
		this.listener = listener;
	}
	@Override
	public final void run() {
		try {
			AppConfig.cityCode = ApiClient
					.fetchDistrict(AppConfig.province,
							AppConfig.city, AppConfig.districtName);
		
			Log.d("22","22");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
