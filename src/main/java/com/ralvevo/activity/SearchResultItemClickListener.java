/*
 * Opens GoodDetailActivity for a tapped search result, passing that good's query, param and text
 * as intent extras.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.GoodItem;

final class SearchResultItemClickListener implements
		AdapterView.OnItemClickListener {
	final GoodSearchResultActivity activity;

	SearchResultItemClickListener(GoodSearchResultActivity resultActivity) {
		activity = resultActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The list position is one ahead of the goods index, so position 1 opens goods entry 0 and
		// position 3 opens entry 2.
		GoodItem pdata =  (GoodItem) activity.resultAdapter.getGoods().get(i - 1);
		Intent intent = new Intent(activity, GoodDetailActivity.class);
		intent.putExtra("query", pdata.getQuery());
		intent.putExtra("parm", pdata.getParam());
		intent.putExtra("text", pdata.getText());
		activity.startActivity(intent);
	}
}
