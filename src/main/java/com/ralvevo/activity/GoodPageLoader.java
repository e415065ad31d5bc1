package com.ralvevo.activity;

import com.ralvevo.data.AppConfig;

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
			List list = activity.loadResults(AppConfig.goodsType,
					activity.queryValue, activity.location, activity.page);
			activity.handler.post(new GoodPageUpdater(this, list));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
