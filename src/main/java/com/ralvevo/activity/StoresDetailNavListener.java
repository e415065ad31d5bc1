/*
 * Handles the store detail header buttons by view id: home returns to MainActivity with CLEAR_TOP,
 * search opens good search and scanning opens the capture screen; any other id does nothing.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class StoresDetailNavListener
  implements View.OnClickListener
{
  final StoresDetailActivity activity;

  StoresDetailNavListener(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent;
    switch (paramView.getId())
    {
    case R.id.home:
      localIntent = new Intent(this.activity, MainActivity.class);
      localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(localIntent);
      // StoresDetailFinishTask is scheduled to run 500 ms after MainActivity is started, not at
      // once.
      this.activity.handler.postDelayed(new StoresDetailFinishTask(this), 500L);
      break;
    case R.id.search:
      localIntent = new Intent(this.activity, GoodSearchActivity.class);
      this.activity.startActivity(localIntent);
      break;
    case R.id.scanning:
      localIntent = new Intent(this.activity, CaptureActivity.class);
      this.activity.startActivity(localIntent);
      break;
    default:
      break;
    }
  }
}
