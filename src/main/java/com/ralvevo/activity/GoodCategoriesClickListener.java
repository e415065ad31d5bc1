/*
 * Click listener that hands every click, whatever the view, to the categories screen's static
 * search-result opener.
 */
package com.ralvevo.activity;

import android.view.View;

final class GoodCategoriesClickListener implements View.OnClickListener {
	final GoodCategoriesActivity activity;

	GoodCategoriesClickListener(GoodCategoriesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		GoodCategoriesActivity.openSearchResult(activity);
	}
}
