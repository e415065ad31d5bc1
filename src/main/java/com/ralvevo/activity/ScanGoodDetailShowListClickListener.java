/*
 * Click listener that moves the activity's content pager to page 1, the page the hide-list
 * listener leaves for page 0.
 */
package com.ralvevo.activity;

import android.view.View;

final class ScanGoodDetailShowListClickListener implements View.OnClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailShowListClickListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.contentPager.setCurrentItem(1);
    }
}
