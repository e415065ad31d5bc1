/*
 * Click handler that moves the store detail pager to its second page, index 1, reached through the
 * populate task's owner chain.
 */
package com.ralvevo.activity;

import android.view.View;

final class StoresDetailPageClickListener
  implements View.OnClickListener
{
  final StoresDetailPopulateTask owner;

  StoresDetailPageClickListener(StoresDetailPopulateTask paramStoresDetailPopulateTask)
  {
    this.owner = paramStoresDetailPopulateTask;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.owner.activity.pager.setCurrentItem(1);
  }
}
