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
      intent.addFlags(0x4000000);
      activity.startActivity(intent);
      activity.handler.postDelayed(new CollectFinishRunnable(this), 500L);
      break;

    case R.id.search:
      Intent intent1 = new Intent(activity, GoodSearchActivity.class);
      activity.startActivity(intent1);
      break;

    case R.id.scanning:
      Intent intent2 = new Intent(activity, CaptureActivity.class);
      activity.startActivity(intent2);
      break;
    }
  }
}
