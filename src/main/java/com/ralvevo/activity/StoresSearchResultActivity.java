/*
 * List of stores matching the searchText extra. onCreate builds the list and adapter, shows a
 * progress dialog and starts StoresSearchResultThread. Later pages load through
 * StoresSearchResultLoadMoreThread when the list reaches its end and hasMore is true. searchStores
 * is the blocking request and parser for one page, and StoresSearchResultHandler applies results
 * on the thread that created the activity.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.model.StoreItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.NetUtil;
import com.ralvevo.view.OnLoadMoreListener;
import com.ralvevo.view.XListView;
import com.paichacha.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店搜索结果
 */
public class StoresSearchResultActivity extends Activity implements
		OnLoadMoreListener {

	XListView listView;
	StoreListAdapter adapter;
	ProgressDialog dialog;
	List results;
	String searchText;
	/**
	 * Page number for the next request, starting at 1.
	 */
	int page = 1;
	/**
	 * Replaced by each searchStores call from the server's hasnext flag, and false until the first
	 * response.
	 */
	boolean hasMore = false;

	Handler handler = new StoresSearchResultHandler(this);

	/**
	 * Blocking; builds the store URL with text and text2 encoded and no fourth argument, fetches
	 * JSON, stores hasnext and returns the stores or null. Errors reach the caller.
	 */
	public final List searchStores(String text, String type, String text2, int page)
			throws IOException, JSONException {
		// UTF-8 URL encoding turns a space into + and each non-ASCII byte into %XX, so two Chinese
		// characters become six escapes. A null text throws NullPointerException here.
		String url = ApiClient.buildStoreUrl(type, URLEncoder.encode(text, "utf-8"),
				URLEncoder.encode(text2, "utf-8"), null, page);
		JSONObject json = new JSONObject(NetUtil.fetchText(url));
		// Set before any item is parsed, so a later JSON error still leaves it updated.
		hasMore = json.getBoolean("hasnext");
		String s = json.getString("show");
		// A show string of 2 characters or fewer, for example "[]", gives null rather than an
		// empty list.
		if (s.length() > 2) {
			JSONArray jsonArray = new JSONArray(s);
			List list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				StoreItem item = new StoreItem();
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
		setContentView(R.layout.stores_search_result);
		// Keyword text put into this extra by StoresSearchActivity.onClick.
		searchText = getIntent().getStringExtra("searchText");
		listView = (XListView) findViewById(R.id.resultList);
		adapter = new StoreListAdapter(this, listView);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new StoresSearchResultItemClickListener(this));
		View.OnClickListener navListener = new StoresSearchResultNavListener(this);
		findViewById(R.id.home).setOnClickListener(navListener);
		findViewById(R.id.search).setOnClickListener(navListener);
		findViewById(R.id.scanning).setOnClickListener(navListener);

		dialog = new ProgressDialog(this);
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
		// Touching outside cannot close the dialog; key presses go to
		// StoresSearchResultKeyListener.
		dialog.setOnKeyListener(new StoresSearchResultKeyListener(this));
		dialog.show();
		View view = getLayoutInflater().inflate(R.layout.searching, null);
		((TextView) view.findViewById(R.id.text)).setText(R.string.loading_text);
		((ProgressBar) view.findViewById(R.id.circleProgressBar)).refreshDrawableState();
		dialog.setContentView(view);

		// The first page loads only after the dialog is showing.
		new StoresSearchResultThread(this).start();
	}

	@Override
	public final void loadMore() {
		// Ignores the request when the last response reported no next page.
		if (hasMore)
			new StoresSearchResultLoadMoreThread(this).start();
	}
}
