/*
 * Drives a detail screen for one good on a Baidu map activity. onCreate reads the query, parm and
 * text extras and keeps the part of the query after '='. It also captures the current coordinates,
 * raises progress dialog 1, starts LoadGoodDetailThread and registers LocationReceiver for the
 * city broadcast. loadResults fetches one page of JSON through ApiClient and NetUtil, turns its
 * show array into StoreItem objects and records hasNext, which loadMore checks before starting
 * GoodPageLoader. The application's map manager is started in onResume and stopped in onPause, and
 * the receiver is unregistered in onDestroy.
 */
package com.ralvevo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.MapActivity;
import com.ralvevo.cache.GoodsRecordDao;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.GoodItem;
import com.ralvevo.model.StoreItem;
import com.ralvevo.activity.adapter.ImageLoader;
import com.ralvevo.activity.adapter.StoreListAdapter;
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

public class GoodDetailActivity extends MapActivity implements OnLoadMoreListener {

	TextView goodMsgText;
	TextView headText;
	MyViewPaper contentPaper;
	XListView listView;
	List pages;
	StoreListAdapter storeAdapter;
	ProgressDialog progressDialog;
	String query;
	String queryValue;
	LayoutInflater inflater;
	List stores;
	ImageLoader imageLoader;
	GoodItem good;
	TextView collectText;
	TextView locationText;
	/**
	 * setLocationText replaces this with a place name plus a level digit; it keeps its initial
	 * value until a street, city or province is known.
	 */
	String locationKey = "测试";
	GoodsRecordDao recordDao;
	ImageButton homeButton;
	ImageButton scanButton;
	/**
	 * 页脚视图
	 */
	View footerView;
	/**
	 * Page size is fixed at 10 and page numbering starts at 1.
	 */
	final int pageSize = 10;
	int page = 1;
	/**
	 * Holds longitude first, then latitude, both as strings; stays null when AppConfig.location
	 * was null at creation.
	 */
	String[] location;
	String param;
	String text;
	LocationReceiver locationReceiver;
	View.OnClickListener clickListener = new GoodDetailClickListener(GoodDetailActivity.this);
	Handler handler = new GoodDetailHandler(
			GoodDetailActivity.this);

	/**
	 * 返回“键:值”条目中最长键的长度
	 */
	static int maxKeyLength(String[] entries) {
		int max = 0;
		for (int i = 0; i < entries.length; i++) {
			String[] parts = entries[i].split(":");
			// split drops trailing empty strings, so "abc:" yields one part and is skipped like an
			// entry with no colon; e.g. {"ab:1", "abcd:2", "xyz"} gives 4, and an empty array
			// gives 0.
			if (parts.length > 1 && max < parts[0].length()) {
				max = parts[0].length();
			}
		}
		return max;
	}

	/**
	 * 加载数据
	 */
	public final List loadResults(String locationKeyEng, String jumpKey, String[] location, int page) throws IOException,
			JSONException {

		String url = ApiClient.buildContractorUrl(locationKeyEng, jumpKey, location, page);

		String txt = NetUtil.fetchText(url);
		Log.e("-bypc-GoodDetailActivity-785-", txt);
		JSONObject json = new JSONObject(txt);
		// hasNext is updated before the show check, so a response with no results still ends
		// paging when hasnext is false; a missing hasnext or show key throws JSONException to the
		// caller.
		hasNext = json.getBoolean("hasnext");
		String s = json.getString("show");
		// show arrives as a string holding a JSON array; "[]" or anything two characters or
		// shorter returns null without parsing, while a longer but empty array such as "[ ]"
		// returns an empty list.
		if (s.length() > 2) {
			JSONArray jsonArray = new JSONArray(s);
			List list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				StoreItem item = new StoreItem();
				// Every element must carry text, param and query, otherwise getString throws and
				// the whole page is lost.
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

	private void setLocationText(TextView locationText) {

		// A null view leaves both the label and locationKey untouched.
		if (locationText != null) {
			// Status 1 shows the positioning message and keeps the previous locationKey; otherwise
			// the most specific non-empty of street, city and province wins and locationKey
			// becomes that name followed by 3, 2 or 1, so a city "X" with no street gives "X2". If
			// all three are empty, nothing changes.
			if (AppConfig.locationStatus == 1) {
				locationText.setText(this.getResources().getString(R.string.postioning_text));
			}
			else if (AppConfig.street != null && !"".equals(AppConfig.street)) {
				locationText.setText(AppConfig.street);
				locationKey = AppConfig.street + "" + 3;
			}
			else if (AppConfig.city != null && !"".equals(AppConfig.city)) {
				locationText.setText(AppConfig.city);
				locationKey = AppConfig.city + "" + 2;
			}
			else if (AppConfig.province != null && !"".equals(AppConfig.province)) {
				locationText.setText(AppConfig.province);
				locationKey = AppConfig.province + "" + 1;
			}
		}
	}

	/**
	 * Gives other classes in the package a way to call the private setLocationText.
	 */
	static void updateLocationText(GoodDetailActivity activity, TextView view) {
		activity.setLocationText(view);
	}

	/**
	 * MapActivity requires this override; returning false reports that no route is shown.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Written by loadResults on every response and read by loadMore; false until a response has
	 * set it.
	 */
	boolean hasNext = false;

	public final int dpToPx(float dpValue) {
		// Multiplies by the display density and adds 0.5 so the int cast rounds to nearest for
		// positive input: 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_search_result_details);
		inflater = LayoutInflater.from(this);
		query = this.getIntent().getStringExtra("query");
		param = this.getIntent().getStringExtra("parm");
		text = this.getIntent().getStringExtra("text");

		imageLoader = new ImageLoader();

		recordDao = new GoodsRecordDao(this);
		// Only a query with exactly one '=' sets queryValue: "id=42" gives "42", while "a=b=c",
		// "id=" or a query without '=' leaves it null.
		if (query != null && !"".equals(query)) {
			String[] strs = query.split("=");
			if (strs.length == 2)
				queryValue = strs[1];
		}
		contentPaper = (MyViewPaper) this.findViewById(R.id.content_paper);

		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		// Coordinates are read once here; the array stays null if AppConfig.location is null at
		// this point.
		if (AppConfig.location != null) {
			String latitude = String.valueOf(AppConfig.location.getLatitude());
			String longitude = String.valueOf(AppConfig.location.getLongitude());
			location = new String[] { longitude, latitude };
		}

		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		pages = new ArrayList();
		// The dialog is raised before the loader thread starts so it is already up while the first
		// load runs.
		showDialog(1);
		new LoadGoodDetailThread(this).start();
		// The receiver registered here is paired with the guarded unregister in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvevo.broadcast.city");
		locationReceiver = new LocationReceiver(this);
		registerReceiver(locationReceiver, filter);

	}

	/**
	 * Stops the application's shared map manager, matching the start in onResume.
	 */
	@Override
	protected void onPause() {
		((BMapApiDemoApp) this.getApplication()).mapManager.stop();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Unregisters only when a receiver object exists.
		if (locationReceiver != null)
			unregisterReceiver(locationReceiver);
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			// Back can cancel the dialog but a touch outside it cannot; key presses also go to
			// GoodDetailKeyListener.
			progressDialog.setCancelable(true);
			progressDialog.setOnKeyListener(new GoodDetailKeyListener(GoodDetailActivity.this));
			// The dialog is shown first and then its content is replaced with the searching
			// layout, whose label gets the loading text.
			progressDialog.show();
			View view = inflater.inflate(R.layout.searching, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(R.string.loading_text);
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.circleProgressBar);
			progressBar.refreshDrawableState();
			progressDialog.setContentView(view);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	@Override
	public void onResume() {

		// The location label is refreshed on every resume, picking up any change in AppConfig.
		setLocationText(locationText);
		// onCreate leaves footerView null, so the resume right after creation skips
		// LoadStoresThread; later resumes reload stores once footerView has been set.
		if (footerView != null)
			new LoadStoresThread(GoodDetailActivity.this).start();
		((BMapApiDemoApp) this.getApplication()).mapManager.start();
		super.onResume();
	}

	@Override
	public final void loadMore() {
		Log.d("yyy", "ttt");
		// Nothing happens while hasNext is false; each call while it is true starts a separate
		// GoodPageLoader thread.
		if (hasNext == true)
			new GoodPageLoader(GoodDetailActivity.this).start();
	}

}
