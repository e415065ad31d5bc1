/*
 * Store search screen with a field for typed input and a floating cloud of hot keywords.
 * StoresSearchInitThread loads data in the background, and StoresSearchHandler updates the screen.
 * Tapping a keyword opens StoresSearchResultActivity with that word when the network is up, and
 * otherwise shows a toast. A fling reshuffles the cloud: it is cleared, refilled from hotWords and
 * animated in a direction taken from the swipe.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.KeywordsFlow;
import com.paichacha.R;

/**
 * 门店搜索：热门关键字 + 输入框
 */
public class StoresSearchActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

	KeywordsFlow keywordsFlow;
	EditText searchInput;
	String searchText;
	/**
	 * Starts as an empty array. A fling before it is replaced refills the cloud from nothing.
	 */
	String[] hotWords = {};
	/**
	 * Fed by onTouch; this activity is its gesture listener.
	 */
	GestureDetector gestureDetector = new GestureDetector(this);

	Handler handler = new StoresSearchHandler(this);
	View.OnClickListener clickListener = new StoresSearchClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stores_search);
		searchInput = (EditText) findViewById(R.id.search_text);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.frameLayout1);
		keywordsFlow.init();
		// Keyword taps come back to this activity's onClick.
		keywordsFlow.setOnItemClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(clickListener);
		findViewById(R.id.home).setOnClickListener(clickListener);
		findViewById(R.id.search).setOnClickListener(clickListener);
		findViewById(R.id.scanning).setOnClickListener(clickListener);
		new StoresSearchInitThread(this).start();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// dx and dy are start minus end, so a left swipe gives a positive dx and an upward swipe a
		// positive dy.
		float dx = e1.getX() - e2.getX(), dy = e1.getY() - e2.getY();
		// Counts only when horizontal speed exceeds 200 px/s and the finger moved more than 120 px
		// on either axis. For example, dx 150 picks animation 1 and dx -150 with dy 0 picks 2,
		// while a vertical swipe with low horizontal speed is ignored.
		if (Math.abs(velocityX) > 200 && (Math.abs(dx) > 120 || Math.abs(dy) > 120)) {
			keywordsFlow.clearKeywords();
			GoodSearchActivity.fillKeywords(keywordsFlow, hotWords);
			// 左滑或下滑 1，右滑或上滑 2
			keywordsFlow.show(dx > 120 || dy < -120 ? 1 : 2);
		}
		// Always reports the fling as consumed, even when it was too short.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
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
		// Passes every touch to the detector and returns whether it consumed the event.
		return gestureDetector.onTouchEvent(event);
	}

	// 点击关键字
	@Override
	public void onClick(View view) {
		// Only TextView clicks are treated as keywords; other views are ignored.
		if (view instanceof TextView) {
			// Connectivity is checked before navigating, and offline taps show a toast instead.
			if (CacheUtil.isNetworkAvailable(this)) {
				Intent intent = new Intent(this, StoresSearchResultActivity.class);
				intent.putExtra("searchText", ((TextView) view).getText().toString());
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.no_netword, Toast.LENGTH_LONG).show();
			}
		}
	}
}
