/*
 * Reloads the store list from page 1 in the background and posts the done task even when loading
 * throws, in which case stores keeps its previous value.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;

/**
 * 
 * 门店列表数据加载
 **/
final class LoadStoresThread extends Thread {
	final GoodDetailActivity activity;

	LoadStoresThread(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 加载第一页数据
			activity.page = 1;
			activity.stores = activity.loadResults(AppConfig.cityCode,
					activity.queryValue, activity.location, activity.page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new LoadStoresDoneTask(this));
	}

}
