package com.ralvevo.activity;

import android.view.View;

final class BrowseTabResetListener
  implements View.OnClickListener
{
  final BrowseActiviy activity;

  BrowseTabResetListener(BrowseActiviy paramBrowseActiviy)
  {
    this.activity = paramBrowseActiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.pager.setCurrentItem(0);
  }
}
