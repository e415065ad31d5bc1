/*
 * Click listener that moves the activity's content pager to page 0. The show-list listener uses
 * page 1, so these two toggle between pages.
 */
package com.ralvevo.activity;

import android.view.View;

final class ScanGoodDetailHideListClickListener implements View.OnClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailHideListClickListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.contentPager.setCurrentItem(0);
    }
}
