/*
 * Shows that the startup service sync failed. The previous status moves into the title, and the
 * failure text becomes the new status.
 */
package com.ralvevo.activity;

import com.paichacha.R;

final class SyncFailureRunnable implements Runnable {
	final StartupDataSyncThread syncTask;
	SyncFailureRunnable (StartupDataSyncThread syncTask) {
		this.syncTask = syncTask;
	}
	@Override
	public final void run() {
		syncTask.activity.titleText.setText(syncTask.activity.networkStatusText);
		syncTask.activity.statusText.setText(R.string.view_service_fail);
		// The failure text is saved so the next update can move it into the title.
		syncTask.activity.networkStatusText = syncTask.activity.getResources().getString(R.string.view_service_fail);
	}
}
