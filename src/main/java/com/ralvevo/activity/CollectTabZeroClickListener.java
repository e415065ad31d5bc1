package com.ralvevo.activity;

import android.view.View;

final class CollectTabZeroClickListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectTabZeroClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    activity.pager.setCurrentItem(0);
  }
}
