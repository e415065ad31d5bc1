/*
 * Shows the first search page once loading ends: it dismisses the progress dialog, binds the
 * results to the list and picks the empty or paging state.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;

final class SearchResultUpdateTask implements Runnable {
	final GoodSearchResultLoader loader;

	SearchResultUpdateTask(GoodSearchResultLoader goodSearchResultLoader) {
		loader = goodSearchResultLoader;
	}

	@Override
	public final void run() {
		if (loader.activity.progressDialog != null) {
			if (loader.activity.progressDialog.isShowing()) {
				loader.activity.progressDialog.dismiss();
			}
		}
		loader.activity.resultAdapter.setGoods(loader.activity.results);
		loader.activity.resultList.setAdapter(loader.activity.resultAdapter);
		// Null results show the no-goods text, replaced by the service-failure text when the
		// response itself is null; paging is then switched off.
		if (loader.activity.results == null) {
			TextView noDataText = (TextView) loader.activity
					.findViewById(R.id.no_data_text);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(R.string.no_good);

			if (loader.activity.responseText == null) {
				noDataText.setText(R.string.view_service_fail);
			}
			loader.activity.resultList.setPullLoadEnabled(false);
			loader.activity.resultList.stopLoadMore();

		} else if (loader.activity.results.size() < loader.activity.pageSize || !loader.activity.hasNext) {
			loader.activity.resultList.setPullLoadEnabled(false);
			loader.activity.resultList.stopLoadMore();
		} else {
			loader.activity.resultList.setPullLoadEnabled(true);
		}

	}
}
