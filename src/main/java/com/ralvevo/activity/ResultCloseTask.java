/*
 * Runnable that closes the result loader's activity, first dismissing its progress dialog only
 * when that dialog exists and is still showing.
 */
package com.ralvevo.activity;

final class ResultCloseTask implements Runnable {
	final GoodSearchResultLoader loader;

	ResultCloseTask(GoodSearchResultLoader goodSearchResultLoader) {
		loader = goodSearchResultLoader;
	}

	@Override
	public final void run() {
		if (loader.activity.progressDialog != null	&& loader.activity.progressDialog.isShowing()) {
			loader.activity.progressDialog.dismiss();
		}
		loader.activity.finish();
	}
}
