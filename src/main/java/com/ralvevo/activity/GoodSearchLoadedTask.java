/*
 * Posted by GoodSearchLoader through the activity's handler once hot words are set; it fills the
 * keyword flow with them, shows it, then makes the activity its long-clickable touch listener.
 */
package com.ralvevo.activity;

final class GoodSearchLoadedTask implements Runnable {
	final GoodSearchLoader loader;

	GoodSearchLoadedTask(GoodSearchLoader goodSearchLoader) {
		loader = goodSearchLoader;
	}

	@Override
	public final void run() {
		GoodSearchActivity.fillKeywords(
				loader.activity.keywordsFlow, loader.activity.hotWords);
		loader.activity.keywordsFlow.show(1);
		loader.activity.keywordsFlow.setOnTouchListener(loader.activity);
		loader.activity.keywordsFlow.setLongClickable(true);
	}
}
