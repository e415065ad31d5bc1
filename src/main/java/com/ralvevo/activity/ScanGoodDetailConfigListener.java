/*
 * On click, starts ConfigActivity with the boolean extra isConfigCity set to true, from the
 * ScanGoodDetailActivity it holds.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

final class ScanGoodDetailConfigListener implements View.OnClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailConfigListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity,ConfigActivity.class);
        i.putExtra("isConfigCity", true);
        activity.startActivity(i);
    }
}
