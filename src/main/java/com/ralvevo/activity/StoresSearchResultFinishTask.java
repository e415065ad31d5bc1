/*
 * Runnable that closes the store search result activity held by its owning navigation listener.
 */
package com.ralvevo.activity;

final class StoresSearchResultFinishTask
  implements Runnable
{
  final StoresSearchResultNavListener owner;

  StoresSearchResultFinishTask(StoresSearchResultNavListener paramStoresSearchResultNavListener)
  {
    this.owner = paramStoresSearchResultNavListener;
  }

  @Override
  public final void run()
  {
    this.owner.activity.finish();
  }
}
