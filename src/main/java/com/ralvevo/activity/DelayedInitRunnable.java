/*
 * Starts locating for the activity held by the given position check, on whatever thread runs it.
 */
package com.ralvevo.activity;

final class DelayedInitRunnable implements Runnable {
	final PositionCheckRunnable positionCheck;
	DelayedInitRunnable(PositionCheckRunnable positionCheck) {
		this.positionCheck = positionCheck;
	}
	
	@Override
	public final void run() {
		StartAppActivity.startLocating(positionCheck.activity);
	}
}
