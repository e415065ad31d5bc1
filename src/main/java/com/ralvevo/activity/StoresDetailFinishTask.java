/*
 * Runnable that closes the store detail activity, reached through its owning navigation listener.
 */
package com.ralvevo.activity;

final class StoresDetailFinishTask
  implements Runnable
{
  final StoresDetailNavListener owner;

  StoresDetailFinishTask(StoresDetailNavListener paramStoresDetailNavListener)
  {
    this.owner = paramStoresDetailNavListener;
  }

  @Override
  public final void run()
  {
    this.owner.activity.finish();
  }
}
