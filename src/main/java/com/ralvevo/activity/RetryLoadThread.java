/*
 * Reloads page 1 of the store list on a background thread, then posts a store-list update whether
 * or not loading threw an exception.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;

final class RetryLoadThread extends Thread {
	final ScanGoodDetailActivity activity;
	RetryLoadThread (ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		try {
			activity.pageNo = 1;
			activity.storeList = activity.loadList(AppConfig.cityCode, activity.goodId, activity.pageNo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(new StoreListUpdateRunnable(this));
	}
}
