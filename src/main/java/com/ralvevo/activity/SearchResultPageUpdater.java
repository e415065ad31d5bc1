/*
 * Parses the latest page response and appends its goods to the result adapter. A parse failure
 * rolls the page number back, so the next load-more asks for the same page again.
 */
package com.ralvevo.activity;

import com.ralvevo.model.GoodItem;

import java.util.Iterator;
import java.util.List;

final class SearchResultPageUpdater implements Runnable {
	final SearchResultPageLoader loader;

	SearchResultPageUpdater(SearchResultPageLoader searchresultpageloader) {
		loader = searchresultpageloader;
	}

	@Override
	public final void run() {
		List data = null;
		try {
			data = loader.activity.parseResults(loader.activity.responseText);
		} catch (Exception e) {
			e.printStackTrace();
			// 这一页没取到: 页码退回
			loader.activity.page--;
		}
		// Null data, left by a failed parse, adds nothing, but the load-more state still ends
		// below.
		if (data != null) {
			for (Iterator iterator = data.iterator(); iterator.hasNext();) {
				GoodItem goodItem = (GoodItem) iterator.next();
				loader.activity.resultAdapter.getGoods().add(goodItem);			
			}
		}
		GoodSearchResultActivity.finishLoadMore(loader.activity);
		loader.activity.resultAdapter.notifyDataSetChanged();
		// With no next page, pulling to load more is switched off.
		if (!loader.activity.hasNext) {
			loader.activity.resultList.setPullLoadEnabled(false);
			loader.activity.resultList.stopLoadMore();
		}
	}
}
