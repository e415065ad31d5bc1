package com.ralvevo.activity;

final class FinishRunnable implements Runnable {
	final BrowseClickListener activity;
	FinishRunnable(final BrowseClickListener activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.activity.finish();
	}
}
