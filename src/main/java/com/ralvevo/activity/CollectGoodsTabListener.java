/*
 * Shows page 0 of the collection activity's pager when the view it is attached to is clicked.
 */
package com.ralvevo.activity;

import android.view.View;

final class CollectGoodsTabListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectGoodsTabListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    activity.pager.setCurrentItem(0);
  }
}
