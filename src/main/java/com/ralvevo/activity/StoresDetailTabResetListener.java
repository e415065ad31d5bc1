/*
 * Click handler that returns the store detail pager to its first page, index 0, the counterpart of
 * the listener that selects index 1.
 */
package com.ralvevo.activity;

import android.view.View;

final class StoresDetailTabResetListener
  implements View.OnClickListener
{
  final StoresDetailPopulateTask owner;

  StoresDetailTabResetListener(StoresDetailPopulateTask paramStoresDetailPopulateTask)
  {
    this.owner = paramStoresDetailPopulateTask;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.owner.activity.pager.setCurrentItem(0);
  }
}
