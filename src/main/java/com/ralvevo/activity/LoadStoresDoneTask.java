/*
 * Runs on the UI thread after a store load, setting a new store adapter on the list and choosing
 * the footer and paging state from the loaded stores.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.net.CacheUtil;

/**
 * 门店列表数据加载完成后显示
 *
 **/
final class LoadStoresDoneTask implements Runnable {
	final LoadStoresThread owner;

	LoadStoresDoneTask(LoadStoresThread loadStoresThread) {
		this.owner = loadStoresThread;
	}

	@Override
	public void run() {

		// The activity itself receives the list's load-more callbacks.
		owner.activity.listView.setOnLoadMoreListener(owner.activity);
		// 设置适配器
		owner.activity.storeAdapter = new StoreListAdapter(
				owner.activity, owner.activity.listView);
		// 为门店列表设置数据
		owner.activity.storeAdapter.setItems(owner.activity.stores);
		owner.activity.listView
				.setAdapter(owner.activity.storeAdapter);
		TextView footerViewText = (TextView) owner.activity.footerView
				.findViewById(R.id.no_data_text);
		// 判断是否有可显示的数据
		if (owner.activity.stores == null
				&& !CacheUtil.isNetworkAvailable(owner.activity)) {
			owner.activity.listView.stopLoadMore();
			owner.activity.listView.setPullLoadEnabled(false);
			// 显示无网络提示信息
			footerViewText.setVisibility(View.VISIBLE);
			footerViewText.setText(R.string.requres_fail);

		} else if (owner.activity.stores == null
				|| owner.activity.stores.size() <= 0) {
			// 隐藏加载进度条
			owner.activity.listView.stopLoadMore();
			owner.activity.listView.setPullLoadEnabled(false);
			// 显示无门店提示信息
			footerViewText.setVisibility(View.VISIBLE);
			footerViewText.setText(R.string.no_stores_text);

		} else if (!owner.activity.hasNext) {
			// 隐藏加载进度条
			owner.activity.listView.stopLoadMore();
			owner.activity.listView.setPullLoadEnabled(false);
			// 隐藏无门店提示信息
			footerViewText.setVisibility(View.GONE);
		} else {
			// 初始化分页开关
			owner.activity.listView.setPullLoadEnabled(true);
			// 隐藏无门店提示信息
			footerViewText.setVisibility(View.GONE);

		}
	}

}
