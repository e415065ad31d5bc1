package com.ralvevo.activity;

import android.view.View;

final class CollectTabOneClickListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectTabOneClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    activity.pager.setCurrentItem(1);
  }
}
