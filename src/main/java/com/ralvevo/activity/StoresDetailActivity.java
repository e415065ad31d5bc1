/*
 * Store detail screen. It reads the store's query, parm and text from the launching intent, shows
 * a progress dialog, and starts StoresDetailLoadThread for the background load;
 * StoresDetailHandler applies results on the thread that created the activity. loadGoods fetches
 * one page of products for a store key and records from the server whether another page exists.
 * loadMore starts a further thread only while hasMore is true, so page and hasMore are shared
 * between the UI and the loading threads.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.activity.adapter.GoodSearchAdapter;
import com.ralvevo.activity.adapter.ImageLoader;
import com.ralvevo.cache.StoreDao;
import com.ralvevo.model.GoodItem;
import com.ralvevo.model.StoreItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.NetUtil;
import com.ralvevo.view.MyViewPaper;
import com.ralvevo.view.OnLoadMoreListener;
import com.ralvevo.view.XListView;
import com.paichacha.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情：第一页门店信息，第二页在售商品
 */
public class StoresDetailActivity extends Activity implements
		OnLoadMoreListener {

	Handler handler = new StoresDetailHandler(this);
	ProgressDialog dialog;
	Context context;
	LayoutInflater inflater;

	// 传入的门店信息
	String query, parm, text, link;
	// 商品查询的门店编号
	String key;
	/**
	 * Page number for the next product request, starting at 1.
	 */
	int page = 1;
	/**
	 * Overwritten by each loadGoods call from the response's hasnext flag. It is false until the
	 * first response, so loadMore does nothing before then.
	 */
	boolean hasMore = false;

	StoreItem store;
	List results;
	StoreDao collectDao;
	TextView collectButton;
	ImageLoader imageLoader = new ImageLoader();
	StoresImageCallback imageCallback = new StoresImageCallback(this);

	List pages = new ArrayList();
	TextView phoneText;
	TextView headText;
	XListView listView;
	GoodSearchAdapter goodAdapter;
	MyViewPaper pager;

	/**
	 * Blocking network call. Returns products carrying text, param and query, or null when the
	 * page holds none.
	 */
	public final List loadGoods(String key, int page) throws IOException,
			JSONException {
		// Network and JSON errors reach the caller as IOException or JSONException; nothing is
		// caught here.
		JSONObject json = new JSONObject(NetUtil.fetchText(ApiClient
				.buildStoreProductsUrl(key, page)));
		// hasMore is updated before any item is parsed, so it changes even when a later item fails
		// to parse.
		hasMore = json.getBoolean("hasnext");
		String s = json.getString("show");
		// "show" holds a JSON array as a string. A length of 2 or less, for example "[]", means no
		// items and gives null rather than an empty list.
		if (s.length() > 2) {
			JSONArray jsonArray = new JSONArray(s);
			List list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				GoodItem item = new GoodItem();
				JSONObject rc = jsonArray.getJSONObject(i);
				item.setText(rc.getString("text"));
				item.setParam(rc.getString("param"));
				item.setQuery(rc.getString("query"));
				list.add(item);
			}
			return list;
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stores_detail);
		context = this;
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		query = intent.getStringExtra("query");
		parm = intent.getStringExtra("parm");
		text = intent.getStringExtra("text");
		// link starts out equal to the query extra.
		link = query;
		collectDao = new StoreDao(this);
		pager = (MyViewPaper) findViewById(R.id.content_paper);
		View.OnClickListener navListener = new StoresDetailNavListener(this);
		findViewById(R.id.home).setOnClickListener(navListener);
		findViewById(R.id.search).setOnClickListener(navListener);
		findViewById(R.id.scanning).setOnClickListener(navListener);

		// Touching outside cannot close the dialog; key presses go to StoresDetailKeyListener.
		dialog = new ProgressDialog(this);
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new StoresDetailKeyListener(this));
		dialog.show();
		// Replaces the dialog's own content with the searching layout, which shows the loading
		// text and a spinner.
		View view = inflater.inflate(R.layout.searching, null);
		((TextView) view.findViewById(R.id.text)).setText(R.string.loading_text);
		((ProgressBar) view.findViewById(R.id.circleProgressBar)).refreshDrawableState();
		dialog.setContentView(view);

		// The load begins only after the dialog is showing, so progress is visible at once.
		new StoresDetailLoadThread(this).start();
	}

	@Override
	public final void loadMore() {
		// The list calls this when it is scrolled to the bottom. When the last response reported
		// no next page, the request is dropped.
		if (hasMore)
			new StoresDetailLoadMoreThread(this).start();
	}
}
