/*
 * Hides the search result activity's dialog if it exists and is showing, then closes the activity
 * whether or not a dialog was shown.
 */
package com.ralvevo.activity;

final class StoresSearchResultDismissTask
  implements Runnable
{
  final StoresSearchResultThread owner;

  StoresSearchResultDismissTask(StoresSearchResultThread paramStoresSearchResultThread)
  {
    this.owner = paramStoresSearchResultThread;
  }

  @Override
  public final void run()
  {
    if ((this.owner.activity.dialog != null) && (this.owner.activity.dialog.isShowing()))
      this.owner.activity.dialog.dismiss();
    this.owner.activity.finish();
  }
}
