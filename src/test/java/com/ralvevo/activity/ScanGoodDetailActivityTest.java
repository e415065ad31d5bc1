/*
 * Opens ScanGoodDetailActivity with a traceback code and checks what it shows. The cases covered
 * are product detail rows, the tip line, the store link, the paged store list, switching city, the
 * product tab and the messages for unknown, withdrawn, storeless and unreachable cases. The
 * @Before method fixes AppConfig's city before each test. open() builds the activity, keeps its
 * controller in ctl so a test can pause and resume it, and waits for the progress dialog to close.
 * texts() flattens a view tree into "/"-ended strings that startsWith and contains checks can
 * read.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScanGoodDetailActivityTest extends AppTestBase {

	@Before
	public void city() {
		// AppConfig fields are static and outlive a test, so they are reset here with no location
		// set.
		AppConfig.cityCode = "310100";
		AppConfig.location = null;
		AppConfig.locationStatus = 2;
		AppConfig.city = "上海";
	}

	ActivityController<ScanGoodDetailActivity> ctl;

	ScanGoodDetailActivity open(String code) throws Exception {
		Intent in = new Intent().putExtra("traceback_code", code);
		ctl = Robolectric.buildActivity(ScanGoodDetailActivity.class, in).setup();
		ScanGoodDetailActivity a = ctl.get();
		// The load ends by dismissing the progress dialog; checks made earlier would see empty
		// views.
		waitFor(() -> !a.progressDialog.isShowing());
		return a;
	}

	/** all texts under v, joined by "/" */
	static String texts(View v) {
		// Each TextView adds its text plus "/", so an empty one gives a lone "/". That is why the
		// expected rows begin with "/".
		if (v instanceof TextView)
			return ((TextView) v).getText() + "/";
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	/**
	 * Looks only at direct children of g, not deeper levels.
	 */
	static boolean hasImage(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof ImageView)
				return true;
		return false;
	}

	@Test
	public void knownCodeShowsRowsTipUrlAndPagedStores() throws Exception {
		ScanGoodDetailActivity a = open("20120315100100000001");
		// Page 0 of pageViews is the detail page that holds the rows, tip and store link.
		View detail = (View) a.pageViews.get(0);
		String rows = texts(detail.findViewById(R.id.linText));
		assertTrue(rows, rows.startsWith("/五粮液 浓香型白酒/生产批号：/20120315/生产时间：/2012-03-15/"));
		assertTrue(rows, rows.contains("产地：/四川宜宾/"));
		assertTrue(rows, rows.contains("温馨提示：/本品开瓶后请于2013 年 3 月 15 日 前饮用[理性饮酒]!/"));
		TextView url = detail.findViewById(R.id.stores_url);
		url.performClick();
		Intent browse = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://www.wuliangye.com.cn", browse.getDataString());

		assertEquals("上海", a.cityText.getText().toString());
		// The first page holds 10 stores; clicking the list's last position loads the next page,
		// bringing the total to 13.
		assertEquals(10, a.resultAdapter.getCount());
		failLoadMore(a.resultListView);
		a.resultListView.performItemClick(null, a.resultListView.getCount() - 1, 0);
		waitFor(() -> a.resultAdapter.getCount() == 13);
		// Clicking a store row opens StoresDetailActivity with an "id=" query for that store.
		a.resultListView.performItemClick(null, 13, 0);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(StoresDetailActivity.class.getName(), store.getComponent().getClassName());
		assertTrue(store.getStringExtra("query").startsWith("id="));

		// The city label opens ConfigActivity with isConfigCity set to true.
		a.cityText.performClick();
		Intent settings = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfigActivity.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getBooleanExtra("isConfigCity", false));
		AppConfig.city = "杭州";
		// The activity rereads AppConfig.city when this city broadcast arrives with action "done".
		a.sendBroadcast(new Intent("com.ralvevo.broadcast.city").putExtra("action", "done"));
		waitFor(() -> a.cityText.getText().toString().equals("杭州"));
		// Pausing and resuming reloads the store list from its first page of 10.
		ctl.pause().resume();
		waitFor(() -> a.resultAdapter.getCount() == 10);
	}

	@Test
	public void tabLoadsProductContentWithBatchAndPictures() throws Exception {
		ScanGoodDetailActivity a = open("20120315100100000001");
		a.classButton1.performClick();
		// The tab shows loadingDialog while its content loads and closes it when done.
		assertTrue(a.loadingDialog.isShowing());
		waitFor(() -> !a.loadingDialog.isShowing());
		String content = texts(a.moreLayout);
		// Section headings come first, followed by label and value pairs, with the product picture
		// section last.
		assertTrue(content, content.startsWith("批次信息/生产批号:/20120315/生产时间:/2012-03-15/酒精度/酒精度:/52%vol/"));
		assertTrue(content, content.contains("原料/原料:/高粱、大米、糯米、小麦、玉米/水源:/岷江水/产品图片/"));
		assertTrue(hasImage(a.moreLayout));
	}

	@Test
	public void unknownWithdrawnAndStorelessShowTheirMessages() throws Exception {
		// Each open() call builds a new activity for its own code.
		TextView noData = open("20990101000000000000").findViewById(R.id.no_data);
		assertEquals("无效的物流码", noData.getText().toString());
		noData = open("20110808100900000009").findViewById(R.id.no_data);
		assertEquals("该批次产品已召回，请勿饮用，详询经销商", noData.getText().toString());
		// A city code for which no stores come back, so the empty-list text shows in
		// storesListLayout.
		AppConfig.cityCode = "440100";
		ScanGoodDetailActivity a = open("20120315100100000001");
		TextView none = a.storesListLayout.findViewById(R.id.no_data_text);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(a.getString(R.string.no_stores_text), none.getText().toString());
	}

	@Test
	public void serverDownSaysRequestFailed() throws Exception {
		// Points the client at local port 1, where the request is expected to fail, so no_data
		// shows the requres_fail text.
		ApiClient.baseUrl = "http://127.0.0.1:1/";
		TextView noData = open("20120315100100000001").findViewById(R.id.no_data);
		assertEquals(noData.getContext().getString(R.string.requres_fail), noData.getText().toString());
	}
}
