/*
 * Closes the activity owned by the given browse click listener when run.
 */
package com.ralvevo.activity;

final class FinishRunnable implements Runnable {
	final BrowseClickListener listener;
	FinishRunnable(final BrowseClickListener listener) {
		this.listener = listener;
	}
	@Override
	public final void run() {
		listener.activity.finish();
	}
}
