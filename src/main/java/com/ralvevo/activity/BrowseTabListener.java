package com.ralvevo.activity;

import android.view.View;

final class BrowseTabListener
  implements View.OnClickListener
{
  final BrowseActiviy activity;

  BrowseTabListener(BrowseActiviy paramBrowseActiviy)
  {
    this.activity = paramBrowseActiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.pager.setCurrentItem(1);
  }
}
