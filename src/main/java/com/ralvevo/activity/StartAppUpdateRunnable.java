/*
 * UI runnable that reports the network check on the start screen. It moves the previous status
 * text into the title, shows a success or failure message, and saves that message in
 * networkStatusText for the next update.
 */
package com.ralvevo.activity;

import android.app.Activity;

import com.paichacha.R;
import com.ralvevo.model.AppConfig;

final class StartAppUpdateRunnable implements Runnable {
	final StartAppActivity activity;

	StartAppUpdateRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 更新标题
		activity.titleText.setText(activity.networkStatusText);
		if (activity.networkAvailable) {
			// 网络连通
			activity.statusText.setText(activity.getResources().getString(
					R.string.success_access_network));
			activity.networkStatusText = activity.getResources().getString(
					R.string.success_access_network);
			// Only a reachable network goes on to the service check.
			StartAppActivity.checkService(activity);
		} else {
			// 网络不通
			AppConfig.districtsText = activity.getSharedPreferences(
					AppConfig.prefsName, Activity.MODE_PRIVATE).getString("districtsText", "");
			activity.statusText.setText(activity.getResources().getString(
					R.string.fail_access_network));
			activity.networkStatusText = activity.getResources().getString(
					R.string.fail_access_network);
		}
		// In both cases message 1 is sent four seconds later, and StartAppHandler turns it into
		// opening the main activity.
		activity.handler.sendEmptyMessageDelayed(1, 4000);
	}
}
