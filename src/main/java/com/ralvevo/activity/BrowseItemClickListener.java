/*
 * Opens the goods detail screen for the tapped browsing-history row, passing that entry's query,
 * param and text as intent extras.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.GoodItem;

/**
 * 浏览记录列表单击监听
 * 
 **/
final class BrowseItemClickListener implements AdapterView.OnItemClickListener {

	final BrowseActiviy activity;

	BrowseItemClickListener(BrowseActiviy browserActivity) {
		this.activity = browserActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// List positions are shifted by one: position 1 reads goods index 0, so the first row is
		// not a goods entry.
		GoodItem item = (GoodItem) activity.historyAdapter.getGoods().get(
				position - 1);
		// 打开商品明细页面
		Intent intent = new Intent(activity, GoodDetailActivity.class);
		intent.putExtra("query", item.getQuery());
		intent.putExtra("parm", item.getParam());
		intent.putExtra("text", item.getText());
		activity.startActivity(intent);

	}

}
