/*
 * On click, shows a progress dialog stored in activity.loadingDialog, hides the more image and
 * shows the more layout. It then starts a ScanGoodDetailLoadThread given this listener.
 */
package com.ralvevo.activity;

import android.app.ProgressDialog;
import android.view.View;

final class ScanGoodDetailQueryClickListener implements View.OnClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailQueryClickListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadingDialog = ProgressDialog.show(activity.context,
                "查询提示", "正在查询，请稍等！");
        activity.moreImageView.setVisibility(View.GONE);
        activity.moreLayout.setVisibility(View.VISIBLE);
        new ScanGoodDetailLoadThread(this).start();
    }
}
