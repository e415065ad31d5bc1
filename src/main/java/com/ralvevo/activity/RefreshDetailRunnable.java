/*
 * Posted once goods details and the store list have loaded; it asks the activity to show the
 * details.
 */
package com.ralvevo.activity;

final class RefreshDetailRunnable implements Runnable {
	final ScanGoodDetailTracebackThread loader;
	RefreshDetailRunnable(ScanGoodDetailTracebackThread loader) {
		this.loader = loader;
	}
	@Override
	public final void run() {
		ScanGoodDetailActivity.showDetail(loader.activity);
	}
}
