package com.ralvevo.activity;

final class DelayedInitRunnable implements Runnable {
	final PositionCheckRunnable syncTask;
	DelayedInitRunnable(PositionCheckRunnable syncTask) {
		this.syncTask = syncTask;
	}
	
	@Override
	public final void run() {
		StartAppActivity.startLocating(syncTask.activity);
	}
}
