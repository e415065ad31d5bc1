package com.ralvevo.activity;

final class RefreshDetailRunnable implements Runnable {
	final ScanGoodDetailLoadThread2 loader;
	RefreshDetailRunnable(ScanGoodDetailLoadThread2 loader) {
		this.loader = loader;
	}
	@Override
	public final void run() {
		ScanGoodDetailActivity.showDetail(loader.activity);
	}
}
