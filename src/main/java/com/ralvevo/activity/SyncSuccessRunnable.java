/*
 * Shows that the startup update check finished: the previous status moves into the title and the
 * done text becomes the new status. It then asks StartAppActivity to recheck the location.
 */
package com.ralvevo.activity;

import com.paichacha.R;

final class SyncSuccessRunnable implements Runnable {
	final StartupDataSyncThread syncTask;
	SyncSuccessRunnable (StartupDataSyncThread syncTask) {
		this.syncTask = syncTask;
	}
	@Override
	public final void run() {
		syncTask.activity.titleText.setText(syncTask.activity.networkStatusText);
		syncTask.activity.statusText.setText(R.string.check_update_done);
		syncTask.activity.networkStatusText = syncTask.activity.getResources().getString(R.string.check_update_done);
		// The location is rechecked only after the status texts are updated.
		StartAppActivity.recheckLocation(syncTask.activity);
	}
}
