package com.ralvevo.activity;

import com.ralvevo.data.AppConfig;
import com.ralvevo.net.ApiClient;

final class GoodSearchLoader extends Thread {
	final GoodSearchActivity activity;

	GoodSearchLoader(GoodSearchActivity goodSearchActivity) {
		activity = goodSearchActivity;
	}

	@Override
	public final void run() {
		try {
			if (AppConfig.cachedHotwords != null)
				activity.hotWords = AppConfig.cachedHotwords;
			else
				activity.hotWords = ApiClient.fetchProductHotwords();
		} catch (Exception e) {
			if (activity.progressDialog != null	&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		}
		activity.handler.post(new GoodSearchLoadedTask(this));

	}
}
