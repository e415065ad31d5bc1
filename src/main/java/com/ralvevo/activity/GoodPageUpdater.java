/*
 * Appends a fetched page of stores to the adapter's items, refreshes the list and ends the
 * load-more state; when the activity reports no next page, pulling to load more is switched off.
 */
package com.ralvevo.activity;

import com.ralvevo.model.StoreItem;

import java.util.Iterator;
import java.util.List;

final class GoodPageUpdater implements Runnable {
	final GoodPageLoader loader;
	private final List goods;

	GoodPageUpdater(GoodPageLoader loader, List goods) {
		this.loader = loader;
		this.goods = goods;
	}

	@Override
	public final void run() {
		// Each element must be a StoreItem, or the cast throws.
		for (Iterator iterator = goods.iterator(); iterator.hasNext();) {
			StoreItem city = (StoreItem) iterator.next();
			loader.activity.storeAdapter.getItems().add(city);
		}

		loader.activity.storeAdapter.notifyDataSetChanged();
		loader.activity.listView.stopLoadMore();

		if (!loader.activity.hasNext) {
			loader.activity.listView.setPullLoadEnabled(false);
			loader.activity.listView.stopLoadMore();
		}
	}
}
