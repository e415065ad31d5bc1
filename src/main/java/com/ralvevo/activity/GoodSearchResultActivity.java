/*
 * Lists search results for the text passed in the searchText extra and pages through them.
 * onCreate URL-encodes that text, binds a GoodSearchAdapter to the XListView, registers this
 * activity for load-more and item clicks, raises progress dialog 1 and starts
 * GoodSearchResultLoader. parseResults turns a JSON response into GoodItem objects and records
 * hasNext, which loadMore checks before starting SearchResultPageLoader. finishLoadMore ends the
 * list's load-more state.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.activity.adapter.GoodSearchAdapter;
import com.ralvevo.model.GoodItem;
import com.ralvevo.view.OnLoadMoreListener;
import com.ralvevo.view.XListView;
import com.paichacha.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodSearchResultActivity extends Activity implements
		OnLoadMoreListener {

	XListView resultList;
	LayoutInflater inflater;

	/**
	 * 搜索结果列表适配器
	 */
	GoodSearchAdapter resultAdapter;

	ProgressDialog progressDialog;

	String responseText;

	ImageButton homeButton;
	ImageButton scanButton;

	List results;

	String searchText;
	int searchType = 0;

	/**
	 * Page size is fixed at 10 and numbering starts at 1.
	 */
	final int pageSize = 10;
	int page = 1;

	/**
	 * Set by each parseResults call and read by loadMore.
	 */
	boolean hasNext = false;

	/**
	 * Static so other classes in the package can end the list's load-more indicator.
	 */
	static void finishLoadMore(GoodSearchResultActivity activity) {
		activity.resultList.stopLoadMore();
	}

	public final List parseResults(String txt) throws JSONException {
		JSONObject json = new JSONObject(txt);
		// hasNext is recorded before the show check, so even an empty page can stop further
		// paging.
		hasNext = json.getBoolean("hasnext");
		String s = json.getString("show");
		// A show string of two characters or fewer, such as "[]", returns null without parsing; a
		// longer array that turns out empty, such as "[ ]", also returns null, so callers never
		// get an empty list.
		if (s.length() > 2) {
			JSONArray jsonArray = new JSONArray(s);
			List items = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				GoodItem item = new GoodItem();
				JSONObject rc = jsonArray.getJSONObject(i);
				item.setText(rc.getString("text"));
				item.setParam(rc.getString("param"));
				item.setQuery(rc.getString("query"));
				items.add(item);
			}
			if (items.size() == 0)
				return null;
			return items;
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_search_result);
		inflater = LayoutInflater.from(this);
		// search_type defaults to 0 when the extra is absent.
		searchType = this.getIntent().getIntExtra("search_type", 0);
		searchText = this.getIntent().getStringExtra("searchText");
		try {
			// Encoded as UTF-8 form data: "red wine" becomes "red+wine" and each common Chinese
			// character becomes three %XX groups. A missing searchText extra makes encode throw
			// NullPointerException; if the encoding exception were raised, the raw text would be
			// kept.
			searchText = URLEncoder.encode(searchText, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		resultList = (XListView) this.findViewById(R.id.resultList);
		resultAdapter = new GoodSearchAdapter(
				GoodSearchResultActivity.this, resultList);
		// This activity receives the list's load-more callbacks, which loadMore answers.
		resultList.setOnLoadMoreListener(this);
		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		resultList
				.setOnItemClickListener(new SearchResultItemClickListener(
						GoodSearchResultActivity.this));

		showDialog(1);
		new GoodSearchResultLoader(GoodSearchResultActivity.this).start();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		// Only id 1 yields a dialog; other ids return null.
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			// Cancelable with back but not by touching outside; SearchResultKeyListener also
			// receives key presses.
			progressDialog.setCancelable(true);
			progressDialog.setOnKeyListener(new SearchResultKeyListener(
					GoodSearchResultActivity.this));
			progressDialog.show();
			View view = inflater.inflate(R.layout.searching, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(this.getResources()
					.getString(R.string.loading_text));
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.circleProgressBar);
			progressBar.refreshDrawableState();
			progressDialog.setContentView(view);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	Handler handler = new GoodSearchResultHandler(
			GoodSearchResultActivity.this);
	View.OnClickListener clickListener = new GoodSearchResultClickListener(
			GoodSearchResultActivity.this);

	@Override
	public final void loadMore() {
		Log.d("yyy", "ttt");
		// No request is made while hasNext is false; each call while it is true starts a new
		// SearchResultPageLoader.
		if (hasNext == true)
			new SearchResultPageLoader(GoodSearchResultActivity.this)
					.start();
	}

}
