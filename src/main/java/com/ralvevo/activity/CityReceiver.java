/*
 * Receiver owned by a ScanGoodDetailActivity. When the intent's "action" extra is "done", it
 * refreshes that activity's city text through the static updateCityText.
 */
package com.ralvevo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位完成广播：刷新城市文字
 */
final class CityReceiver extends BroadcastReceiver {
	final ScanGoodDetailActivity activity;

	CityReceiver(ScanGoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing extra or any other value is ignored, because the constant-first equals returns
		// false for null.
		if ("done".equals(intent.getStringExtra("action")))
			ScanGoodDetailActivity.updateCityText(activity, activity.cityText);
	}
}
