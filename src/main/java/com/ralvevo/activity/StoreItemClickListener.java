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

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// position 0 is the list header
		StoreItem city = (StoreItem) renderer.holder.activity.categoryAdapter.getItems().get(i - 1);
		Intent intent = new Intent(renderer.holder.activity, StoresDetailActivity.class);
		intent.putExtra("query", city.getQuery());
		intent.putExtra("parm", city.getParam());
		intent.putExtra("text", city.getText());
		renderer.holder.activity.startActivity(intent);		
	}
}
