/*
 * Runnable that appends a fetched page of StoreItem objects to the result adapter, refreshes the
 * list and ends the load-more state. When activity.hasNext is false, it also turns off
 * pull-to-load. It changes adapter data and views, so it must run on the main thread.
 */
package com.ralvevo.activity;

import com.ralvevo.model.StoreItem;

import java.util.List;

final class ScanGoodDetailPageUpdater implements Runnable {
    final ScanGoodDetailPageThread outer;
    private final List list;

    ScanGoodDetailPageUpdater(ScanGoodDetailPageThread outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public final void run() {
        // The raw list is cast without a check; an element that is not a StoreItem throws
        // ClassCastException here.
        for (StoreItem item : (List<StoreItem>)list) {
            outer.activity.resultAdapter.getItems().add(item);
        }
        outer.activity.resultAdapter.notifyDataSetChanged();
        outer.activity.resultListView.stopLoadMore();
        if (!outer.activity.hasNext) {
            outer.activity.resultListView.setPullLoadEnabled(false);
            outer.activity.resultListView.stopLoadMore();
        }
    }
}
