/*
 * Rebuilds the store results on the UI thread for the activity that owns the given
 * RetryLoadThread. It installs a fresh StoreListAdapter over storeList, then sets load-more and
 * the empty-list message from the list size and hasNext.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.StoreListAdapter;

final class StoreListUpdateRunnable implements Runnable {
	final RetryLoadThread loader;
	StoreListUpdateRunnable(RetryLoadThread loader) {
		this.loader = loader;
	}
	@Override
	public final void run() {
		loader.activity.resultListView.setOnLoadMoreListener(loader.activity);
		// A new adapter is created on every run and replaces any earlier one.
		loader.activity.resultAdapter = new StoreListAdapter(loader.activity, loader.activity.resultListView);
		loader.activity.resultAdapter.setItems(loader.activity.storeList);
		loader.activity.resultListView.setAdapter(loader.activity.resultAdapter);
		TextView storesMsg = (TextView) loader.activity.storesListLayout.findViewById(R.id.no_data_text);
		if (loader.activity.storeList != null && loader.activity.storeList.size() > 0) {
			// With no next page, load-more is stopped and disabled so the list stops asking for
			// more.
			if (!loader.activity.hasNext) {
				loader.activity.resultListView.stopLoadMore();
				loader.activity.resultListView.setPullLoadEnabled(false);
				storesMsg.setVisibility(View.GONE);
			} else {
				// More pages remain, so pull-to-load stays enabled.
				loader.activity.resultListView.setPullLoadEnabled(true);
				storesMsg.setVisibility(View.GONE);
			}
		} else {
			// A null or empty list disables load-more and shows the no-stores text in place of
			// results.
			loader.activity.resultListView.stopLoadMore();
			loader.activity.resultListView.setPullLoadEnabled(false);
			storesMsg.setVisibility(View.VISIBLE);
			storesMsg.setText(R.string.no_stores_text);
		}
	}
}
