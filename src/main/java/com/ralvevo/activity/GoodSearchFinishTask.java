/*
 * Runnable that finishes the search activity reached through its click listener.
 */
package com.ralvevo.activity;

final class GoodSearchFinishTask implements Runnable {
	final GoodSearchClickListener listener;

	GoodSearchFinishTask(GoodSearchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.searchActivity.finish();
	}
}
