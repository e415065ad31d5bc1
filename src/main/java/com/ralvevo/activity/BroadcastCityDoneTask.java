/*
 * Runs on the activity's handler once the district lookup ends, sending a city broadcast with
 * action "done" and then setting the shared location status to 2.
 */
package com.ralvevo.activity;

import android.content.Intent;

import com.ralvevo.model.AppConfig;

/**
 * <b>地区定位广播发送任务</b>
 */
final class BroadcastCityDoneTask implements Runnable {
	final CityLookupThread owner;

	BroadcastCityDoneTask(CityLookupThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction("com.ralvevo.broadcast.city");
		intent.putExtra("action", "done");
		// Reaches the activity through the lookup thread, its reverse-geocode listener and that
		// listener's controller.
		owner.owner.owner.activity.sendBroadcast(intent);
		AppConfig.locationStatus = 2;
	}

}
