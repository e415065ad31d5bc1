/*
 * Receiver owned by a GoodDetailActivity. When the intent's "action" extra is "done", it refreshes
 * that activity's location text through the static updateLocationText.
 */
package com.ralvevo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位完成广播：刷新位置文字
 */
final class LocationReceiver extends BroadcastReceiver {
	final GoodDetailActivity activity;

	LocationReceiver(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null extra or any other value is ignored; the constant-first equals returns false for
		// null.
		if ("done".equals(intent.getStringExtra("action")))
			GoodDetailActivity.updateLocationText(activity, activity.locationText);
	}
}
