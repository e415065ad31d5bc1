/*
 * Receiver owned by MainActivity. When the "action" extra equals "done", it redraws the home
 * screen's city and street views through updateLocation; any other value or a null extra does
 * nothing.
 */
package com.ralvevo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位完成广播：刷新首页城市和街道
 */
final class MainLocationReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainLocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("done".equals(intent.getStringExtra("action")))
			activity.updateLocation(activity.cityText, activity.streetText);
	}
}
