/*
 * Shows collected goods and collected stores as two pager pages, built the same way as the
 * browsing screen. Both lists are reloaded from the DAOs on every resume. The listener classes get
 * the activity and reach its package-private fields. CollectGoodDeleteListener, for one, uses
 * goodsDao, collectAdapter and selectedGoodsId to remove a good and refresh the list.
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
 * 我的收藏：商品、门店两页
 **/
public class CollectActiviy extends Activity {

	Handler handler = new CollectHandler(this);

	GoodSearchAdapter collectAdapter;
	// 收藏的门店
	StoreListAdapter storeAdapter;

	GoodsRecordDao goodsDao;
	StoreDao storeDao;

	// 长按选中的商品id
	String selectedGoodsId;

	MyViewPaper pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		goodsDao = new GoodsRecordDao(this);
		storeDao = new StoreDao(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		View goodsPage = inflater.inflate(R.layout.record_list, null);
		// Each page has its own resultList from the shared record_list layout, so the lookup goes
		// through the page view.
		XListView goodsList = (XListView) goodsPage.findViewById(R.id.resultList);
		collectAdapter = new GoodSearchAdapter(this, goodsList);
		goodsList.setAdapter(collectAdapter);
		goodsList.setOnItemClickListener(new CollectGoodItemClickListener(this));
		goodsList.setOnItemLongClickListener(new CollectGoodLongClickListener(this));

		View storesPage = inflater.inflate(R.layout.record_list, null);
		XListView storesList = (XListView) storesPage.findViewById(R.id.resultList);
		storeAdapter = new StoreListAdapter(this, storesList);
		storesList.setAdapter(storeAdapter);
		storesList.setOnItemClickListener(new CollectStoreItemClickListener(this));

		// Page 0 is goods and page 1 is stores.
		List pages = new ArrayList();
		pages.add(goodsPage);
		pages.add(storesPage);
		pager = (MyViewPaper) findViewById(R.id.content_paper);
		// 与浏览记录共用页面适配器
		pager.setAdapter(new BrowsePagerAdapter(null, pages));

		findViewById(R.id.tab_goods).setOnClickListener(new CollectGoodsTabListener(this));
		findViewById(R.id.tab_stores).setOnClickListener(new CollectStoresTabListener(this));
		findViewById(R.id.to_browse).setOnClickListener(new CollectBrowseClickListener(this));
		View.OnClickListener clickListener = new CollectClickListener(this);
		findViewById(R.id.home).setOnClickListener(clickListener);
		findViewById(R.id.search).setOnClickListener(clickListener);
		findViewById(R.id.scanning).setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// CollectGoodDeleteListener passes the same "1" when it reloads, so both places show the
		// same collected set.
		collectAdapter.setGoods(goodsDao.getCollectedGoods("1"));
		collectAdapter.notifyDataSetChanged();
		storeAdapter.setItems(storeDao.getCollected("1"));
		storeAdapter.notifyDataSetChanged();
	}
}
