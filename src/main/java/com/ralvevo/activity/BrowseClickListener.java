/*
 * Handles taps on the BrowseActiviy toolbar by view id. The buttons start MainActivity,
 * CaptureActivity or GoodSearchActivity from the activity held here. The home case also schedules
 * a FinishRunnable on that activity's handler.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class BrowseClickListener implements View.OnClickListener {
    final BrowseActiviy activity;

    BrowseClickListener(BrowseActiviy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent intent = new Intent(activity,MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity in the task to the front and drops the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // The FinishRunnable gets this listener and runs 500 ms after MainActivity is
                // started. Ids not handled by the switch do nothing.
                activity.handler.postDelayed(new FinishRunnable(this), 500);
                break;
            case R.id.scanning:
                Intent scan = new Intent(activity,CaptureActivity.class);
                activity.startActivity(scan);
                break;
            case R.id.search:
                Intent search = new Intent(activity,GoodSearchActivity.class);
                activity.startActivity(search);
                break;
        }
    }
}
