/*
 * Fetches all districts on a background thread into AppConfig.allDistricts, then posts
 * LoadDataDoneTask to the config screen's handler.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

/**
 * 地区目录服务调用线程
 * 
 **/
final class LoadDataThread extends Thread {
	final ConfigActivity activity;

	LoadDataThread(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			AppConfig.allDistricts = ApiClient.fetchDistricts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted even after a failed fetch, so the screen still builds its views and dismisses its
		// dialog.
		activity.handler.post(new LoadDataDoneTask(this));
	}

}
