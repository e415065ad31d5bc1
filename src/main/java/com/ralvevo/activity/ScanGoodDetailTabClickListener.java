/*
 * Marks the first of three class buttons selected and clears the other two. It then shows a
 * progress dialog stored in activity.loadingDialog. The more layout is shown and emptied before a
 * ScanGoodDetailQueryThread given this listener starts, so old views are gone first.
 */
package com.ralvevo.activity;

import android.app.ProgressDialog;
import android.view.View;

final class ScanGoodDetailTabClickListener implements View.OnClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailTabClickListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.classButton1.setSelected(true);
        activity.classButton2.setSelected(false);
        activity.classButton3.setSelected(false);
        activity.loadingDialog = ProgressDialog.show(activity.context,
                "查询提示", "正在查询，请稍等！");
        activity.moreLayout.setVisibility(View.VISIBLE);
        activity.moreLayout.removeAllViews();
        new ScanGoodDetailQueryThread(this).start();
    }
}
