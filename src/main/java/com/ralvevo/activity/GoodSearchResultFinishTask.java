/*
 * Runnable that finishes the result activity reached through its click listener.
 */
package com.ralvevo.activity;

final class GoodSearchResultFinishTask implements Runnable {
	final GoodSearchResultClickListener listener;

	GoodSearchResultFinishTask(GoodSearchResultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.finish();
	}
}
