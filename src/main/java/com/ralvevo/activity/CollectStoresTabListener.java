/*
 * Shows page 1 of the collection activity's pager when the view it is attached to is clicked.
 */
package com.ralvevo.activity;

import android.view.View;

final class CollectStoresTabListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectStoresTabListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    activity.pager.setCurrentItem(1);
  }
}
