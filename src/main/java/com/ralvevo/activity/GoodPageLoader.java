/*
 * Runs on its own thread to fetch the next page of stores for the current city, query and
 * location, then posts the rows to the activity's handler through GoodPageUpdater.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;

import java.util.Collections;
import java.util.List;

final class GoodPageLoader extends Thread {
	final GoodDetailActivity activity;

	GoodPageLoader(GoodDetailActivity goodDetailActivity) {
		activity = goodDetailActivity;
	}

	@Override
	public final void run() {
		activity.page++;
		try {
			List list = activity.loadResults(AppConfig.cityCode,
					activity.queryValue, activity.location, activity.page);
			activity.handler.post(new GoodPageUpdater(this, list));
		} catch (Exception exception) {
			exception.printStackTrace();
			// 这一页没取到: 页码退回, 结束加载
			activity.page--;
			// On failure the page number is rolled back, and an empty list is still posted so the
			// updater ends the load-more state.
			activity.handler.post(new GoodPageUpdater(this, Collections.EMPTY_LIST));
		}
	}
}
