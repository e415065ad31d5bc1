/*
 * Shows the browsing history as two pager pages, goods first and stores second, each an XListView
 * with its own adapter, click listener and long-click listener. onCreate builds both pages and
 * wires the tab, collect and navigation buttons. onResume reloads both lists from GoodsRecordDao
 * and StoreDao. Every listener is handed the activity itself, so the package-private fields here
 * are the state they share.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvevo.activity.adapter.GoodSearchAdapter;
import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.cache.GoodsRecordDao;
import com.ralvevo.cache.StoreDao;
import com.ralvevo.view.MyViewPaper;
import com.ralvevo.view.XListView;
import com.paichacha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录：商品、门店两页
 **/
public class BrowseActiviy extends Activity {

	Handler handler = new BrowseHandler(this);

	GoodSearchAdapter historyAdapter;
	StoreListAdapter storeAdapter;

	GoodsRecordDao historyDao;
	// 浏览过的门店
	StoreDao storeDao;

	// 长按选中的商品id、门店id
	String selectedGoodsId;
	String selectedStoreId;

	MyViewPaper pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse);
		historyDao = new GoodsRecordDao(this);
		storeDao = new StoreDao(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Both pages inflate the same record_list layout, so resultList is looked up inside each
		// page view and not through the activity.
		View goodsPage = inflater.inflate(R.layout.record_list, null);
		XListView goodsList = (XListView) goodsPage.findViewById(R.id.resultList);
		historyAdapter = new GoodSearchAdapter(this, goodsList);
		goodsList.setAdapter(historyAdapter);
		goodsList.setOnItemClickListener(new BrowseItemClickListener(this));
		goodsList.setOnItemLongClickListener(new BrowseGoodLongClickListener(this));

		View storesPage = inflater.inflate(R.layout.record_list, null);
		XListView storesList = (XListView) storesPage.findViewById(R.id.resultList);
		storeAdapter = new StoreListAdapter(this, storesList);
		storesList.setAdapter(storeAdapter);
		storesList.setOnItemClickListener(new BrowseStoreItemClickListener(this));
		storesList.setOnItemLongClickListener(new BrowseStoreLongClickListener(this));

		List pages = new ArrayList();
		pages.add(goodsPage);
		pages.add(storesPage);
		pager = (MyViewPaper) findViewById(R.id.content_paper);
		pager.setAdapter(new BrowsePagerAdapter(this, pages));

		findViewById(R.id.tab_goods).setOnClickListener(new BrowseGoodsTabListener(this));
		findViewById(R.id.tab_stores).setOnClickListener(new BrowseStoresTabListener(this));
		findViewById(R.id.to_collect).setOnClickListener(new BrowseCollectListener(this));
		View.OnClickListener clickListener = new BrowseClickListener(this);
		findViewById(R.id.home).setOnClickListener(clickListener);
		findViewById(R.id.search).setOnClickListener(clickListener);
		findViewById(R.id.scanning).setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 最近浏览的在前
		historyAdapter.setGoods(historyDao.getBrowsedGoods("1"));
		historyAdapter.notifyDataSetChanged();
		storeAdapter.setItems(storeDao.getBrowsed("1"));
		storeAdapter.notifyDataSetChanged();
	}
}
