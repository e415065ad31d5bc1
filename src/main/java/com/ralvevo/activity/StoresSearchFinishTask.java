/*
 * Runnable that closes the store search activity held by its owning click listener.
 */
package com.ralvevo.activity;

final class StoresSearchFinishTask
  implements Runnable
{
  final StoresSearchClickListener owner;

  StoresSearchFinishTask(StoresSearchClickListener paramStoresSearchClickListener)
  {
    this.owner = paramStoresSearchClickListener;
  }

  @Override
  public final void run()
  {
    this.owner.activity.finish();
  }
}
