/*
 * Background thread that sets the search activity's hot words, using the AppConfig copy when
 * present and otherwise fetching them through ApiClient.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

final class GoodSearchLoader extends Thread {
	final GoodSearchActivity activity;

	GoodSearchLoader(GoodSearchActivity goodSearchActivity) {
		activity = goodSearchActivity;
	}

	@Override
	public final void run() {
		try {
			if (AppConfig.productHotWords != null)
				activity.hotWords = AppConfig.productHotWords;
			else
				activity.hotWords = ApiClient.fetchProductHotwords();
		} catch (Exception e) {
			// On failure the progress dialog is closed and hotWords keeps whatever value it
			// already had.
			if (activity.progressDialog != null	&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		}
		// The task is posted on success and failure alike.
		activity.handler.post(new GoodSearchLoadedTask(this));

	}
}
