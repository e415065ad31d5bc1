/*
 * Reads the app's private preferences. If location use is allowed, it schedules a
 * DelayedInitRunnable on the activity's handler one second later; otherwise it restores the saved
 * city and province into AppConfig.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ralvevo.model.AppConfig;

final class PositionCheckRunnable implements Runnable {
	final StartAppActivity activity;
	PositionCheckRunnable(StartAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		SharedPreferences sp = activity.getSharedPreferences(AppConfig.prefsName,
				Activity.MODE_PRIVATE);
		if (sp.getBoolean("isAllowPostion", false)) {
			activity.handler.postDelayed(new DelayedInitRunnable(this), 1000);
		} else {
			// The defaults apply when nothing has been stored yet.
			AppConfig.currentCity = sp.getString("current_city", "深圳");
			AppConfig.currentProvince = sp.getString("current_province", "广东");

		}
	}
	
}
