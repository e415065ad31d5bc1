/*
 * Fills the search screen's keyword flow with the activity's hot words and shows it, then makes
 * the activity its touch listener with long clicks enabled.
 */
package com.ralvevo.activity;

final class StoresSearchInitTask
  implements Runnable
{
  final StoresSearchInitThread owner;

  StoresSearchInitTask(StoresSearchInitThread paramStoresSearchInitThread)
  {
    this.owner = paramStoresSearchInitThread;
  }

  @Override
  public final void run()
  {
    GoodSearchActivity.fillKeywords(this.owner.activity.keywordsFlow, this.owner.activity.hotWords);
    this.owner.activity.keywordsFlow.show(1);
    this.owner.activity.keywordsFlow.setOnTouchListener(this.owner.activity);
    this.owner.activity.keywordsFlow.setLongClickable(true);
  }
}
