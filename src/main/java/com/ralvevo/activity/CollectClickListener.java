/*
 * Routes taps on the collection screen. Home returns to MainActivity with CLEAR_TOP and posts
 * CollectFinishRunnable on the activity's handler 500 ms later. Search and scanning start their
 * screens directly, and search here has no network check.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class CollectClickListener implements android.view.View.OnClickListener {
  final CollectActiviy activity;

  CollectClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onClick(View view) {
    switch (view.getId()) {
    default:
      break;

    case R.id.home:
      Intent intent = new Intent(activity, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      activity.handler.postDelayed(new CollectFinishRunnable(this), 500L);
      break;

    case R.id.search:
      Intent search = new Intent(activity, GoodSearchActivity.class);
      activity.startActivity(search);
      break;

    case R.id.scanning:
      Intent scan = new Intent(activity, CaptureActivity.class);
      activity.startActivity(scan);
      break;
    }
  }
}
