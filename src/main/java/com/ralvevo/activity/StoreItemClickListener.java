/*
 * Opens the store detail screen for the tapped row, passing the store's query, param and text as
 * extras.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.StoreItem;

final class StoreItemClickListener implements
		AdapterView.OnItemClickListener {
	final GoodDetailRenderer renderer;

	StoreItemClickListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}

	/**
	 * Position i maps to item i - 1, e.g. tapping position 3 opens the store at index 2; the extra
	 * keys match those used to open the good detail screen.
	 */
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// position 0 is the list header
		StoreItem store = (StoreItem) renderer.holder.activity.storeAdapter.getItems().get(i - 1);
		Intent intent = new Intent(renderer.holder.activity, StoresDetailActivity.class);
		intent.putExtra("query", store.getQuery());
		intent.putExtra("parm", store.getParam());
		intent.putExtra("text", store.getText());
		renderer.holder.activity.startActivity(intent);		
	}
}
