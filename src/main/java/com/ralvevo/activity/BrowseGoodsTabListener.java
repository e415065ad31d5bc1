/*
 * Click handler for a tab view that moves the activity's pager to its first page, index 0.
 */
package com.ralvevo.activity;

import android.view.View;

final class BrowseGoodsTabListener
  implements View.OnClickListener
{
  final BrowseActiviy activity;

  BrowseGoodsTabListener(BrowseActiviy paramBrowseActiviy)
  {
    this.activity = paramBrowseActiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.pager.setCurrentItem(0);
  }
}
