/*
 * Presents a cloud of hot keywords in a KeywordsFlow and turns taps on them into searches.
 * onCreate wires the views, registers this activity as the flow's item click listener and starts
 * GoodSearchLoader, while the three buttons share GoodSearchClickListener. Touch events passed to
 * onTouch go to the gesture detector, and a qualifying fling clears the flow, refills it with
 * hotWords and calls show with a mode chosen by direction. onClick opens GoodSearchResultActivity
 * for the tapped word when the network is available.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.KeywordsFlow;
import com.paichacha.R;

import java.util.Random;

public class GoodSearchActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

	KeywordsFlow keywordsFlow;
	EditText searchInput;
	GestureDetector gestureDetector = new GestureDetector(this);

	ImageButton searchButton;
	ImageButton homeButton;
	ImageButton scanButton;

	int flowDirection = 1;
	LayoutInflater inflater;
	ProgressDialog progressDialog;

	/**
	 * Adds every keyword in array order without clearing, so callers clear the flow first or old
	 * words remain.
	 */
	static void fillKeywords(KeywordsFlow keywordsFlow, String[] keywords) {
		Random random = new Random();
		String keyword = "";
		for (int i = 0; i < keywords.length; i++) {
			keyword = keywords[i];
			keywordsFlow.addKeyword(keyword);
		}
	}

	/**
	 * Fixed list used to refill the flow after each qualifying fling.
	 */
	public String[] hotWords = { "拉菲", "香槟", "芝华士", "轩尼诗", "茅台", "威士忌",
			"伏特加", "五粮液", "葡萄酒", "红酒", "白酒" };
	Handler handler = new GoodSearchHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_search);
		inflater = LayoutInflater.from(this);
		searchInput = (EditText) this.findViewById(R.id.search_text);
		searchButton = (ImageButton) this.findViewById(R.id.search_button);
		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		this.keywordsFlow = (KeywordsFlow) findViewById(R.id.frameLayout1);
		// init runs before the click listener is set and before any keyword is added.
		this.keywordsFlow.init();
		keywordsFlow.setOnItemClickListener(this);

		new GoodSearchLoader(GoodSearchActivity.this).start();
		searchButton.setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		switch (id) {
		// Only id 1 builds a dialog, cancelable with back but not by an outside touch; here no key
		// listener or label text is set.
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.show();
			View view = inflater.inflate(R.layout.searching, null);
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.circleProgressBar);
			progressBar.refreshDrawableState();
			progressDialog.setContentView(view);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	View.OnClickListener clickListener = new GoodSearchClickListener(
			GoodSearchActivity.this);

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Each axis needs travel over 120 px and speed over 200 px/s: a leftward fling uses
		// show(1), rightward show(2), upward show(2) and downward show(1).
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
			keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, hotWords);
			keywordsFlow
					.show(1);
		}
		if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
			keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, hotWords);
			keywordsFlow.show(2);
		}
		// The checks are independent, so a diagonal fling can match two: from (300,300) to
		// (100,100) at 500 px/s on both axes matches left then up, refilling twice and ending with
		// show(2).
		if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200) {
			keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, hotWords);
			keywordsFlow.show(2);
		}
		if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200) {
			keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, hotWords);
			keywordsFlow.show(1);
		}
		// The fling is reported as consumed even when no threshold was met.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		// Views that are not TextView instances are ignored.
		if (view instanceof TextView) {
			// Network availability is checked at tap time; without it a long toast appears and no
			// activity starts.
			boolean isNetworkAvailable = CacheUtil
					.isNetworkAvailable(GoodSearchActivity.this);
			if (isNetworkAvailable == true) {
				TextView textView = (TextView) view;
				String keyword = textView.getText().toString();
				
				Intent intent = new Intent(GoodSearchActivity.this,
						GoodSearchResultActivity.class);
				// The word is passed unencoded; GoodSearchResultActivity URL-encodes it after
				// reading this same extra key.
				intent.putExtra("searchText", keyword);
				GoodSearchActivity.this.startActivity(intent);
				Log.e("Search", keyword);
			} else {
				Toast toast = Toast.makeText(GoodSearchActivity.this, "请求失败",
						Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
}
