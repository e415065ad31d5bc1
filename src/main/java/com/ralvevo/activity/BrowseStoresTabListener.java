/*
 * Click handler for a tab view that moves the activity's pager to its second page, index 1.
 */
package com.ralvevo.activity;

import android.view.View;

final class BrowseStoresTabListener
  implements View.OnClickListener
{
  final BrowseActiviy activity;

  BrowseStoresTabListener(BrowseActiviy paramBrowseActiviy)
  {
    this.activity = paramBrowseActiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.pager.setCurrentItem(1);
  }
}
