/*
 * Fetches the next page of search results on its own thread, stores the raw response on the
 * activity and posts SearchResultPageUpdater to parse and append it.
 */
package com.ralvevo.activity;

import com.ralvevo.net.ApiClient;

final class SearchResultPageLoader extends Thread {
	final GoodSearchResultActivity activity;

	SearchResultPageLoader(GoodSearchResultActivity resultActivity) {
		activity = resultActivity;
	}

	@Override
	public final void run() {
		activity.page++;
		activity.responseText = ApiClient.fetchProductPage(activity.searchType, activity.searchText, activity.page);
		activity.handler.post(new SearchResultPageUpdater(this));
	}
}
