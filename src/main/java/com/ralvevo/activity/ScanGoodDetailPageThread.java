/*
 * Loads the next page of items for the activity's goodId in AppConfig.cityCode off the calling
 * thread. It posts a ScanGoodDetailPageUpdater with the result list to uiHandler.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;

import java.util.Collections;
import java.util.List;

final class ScanGoodDetailPageThread extends Thread {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailPageThread(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // pageNo is advanced before the request, so loadList asks for the new page. For example,
        // after page 1 it asks for page 2, and on failure pageNo goes back to 1 so a retry
        // requests page 2 again.
        activity.pageNo++;
        try {
            List list = activity.loadList(AppConfig.cityCode,
                    activity.goodId, activity.pageNo);
            activity.uiHandler.post(new ScanGoodDetailPageUpdater(this, list));
        } catch (Exception e) {
            e.printStackTrace();
            // 这一页没取到: 页码退回, 结束加载
            activity.pageNo--;
            // An empty list is posted on failure so the updater still runs.
            activity.uiHandler.post(new ScanGoodDetailPageUpdater(this, Collections.EMPTY_LIST));
        }
    }
}
