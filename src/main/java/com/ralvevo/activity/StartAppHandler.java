/*
 * Main-thread handler for StartAppActivity. Message 1 opens the main activity, but only while the
 * activity's running flag is set.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class StartAppHandler extends Handler {
	final StartAppActivity activity;

	StartAppHandler(StartAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (activity.running) {
					StartAppActivity.startMainActivity(activity);
				}
				break;
			// Other message codes are ignored.
			default:
				break;
		}
	}
}
