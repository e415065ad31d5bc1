/*
 * Switches from the collect screen to the browse screen on click, playing a left-to-right slide
 * and closing the collect screen.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class CollectBrowseClickListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectBrowseClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    Intent intent = new Intent(activity, BrowseActiviy.class);
    activity.startActivity(intent);
    // Must come after startActivity so it applies to this transition.
    activity.overridePendingTransition(R.anim.in_left2right, R.anim.out_left2right);
    activity.finish();
  }
}
