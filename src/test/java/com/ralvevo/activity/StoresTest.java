/*
 * Covers the store search flow. In StoresSearchActivity that means typed search, hot-word buttons
 * and the empty-input and offline toasts. In StoresSearchResultActivity it means paged results and
 * the one-hit and no-hit cases. The tests also check StoreListAdapter's row recycling, and in
 * StoresDetailActivity the info page, phone dialog, goods paging and the browse and collect
 * records in StoreDao. search() types the text, clicks search, takes the started result activity
 * and waits for its dialog to close. detail() waits until goodAdapter exists, which happens after
 * the load ends whether it succeeds or fails.
 */
package com.ralvevo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.cache.StoreDao;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.StoreItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.view.XListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StoresTest extends AppTestBase {

	static StoresSearchResultActivity search(String text) throws Exception {
		StoresSearchActivity s = Robolectric.buildActivity(StoresSearchActivity.class).setup().get();
		s.searchInput.setText(text);
		s.findViewById(R.id.search_button).performClick();
		StoresSearchResultActivity r = next(s, StoresSearchResultActivity.class);
		// The result activity closes its dialog when the first load ends.
		waitFor(() -> !r.dialog.isShowing());
		return r;
	}

	static void offline(Context c) {
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void typedSearchListsStoresAndPages() throws Exception {
		// No location is set in AppConfig while searching.
		AppConfig.location = null;
		StoresSearchResultActivity r = search("上海");
		assertEquals(10, r.adapter.getCount());
		failLoadMore(r.listView);
		// Clicking the list's last position loads the second page, which brings the total to 13.
		r.listView.performItemClick(null, r.listView.getCount() - 1, 0);
		waitFor(() -> r.adapter.getCount() == 13);
		r.listView.performItemClick(null, 1, 0);
		// Position 1 is the first store; its id travels as the "query" extra.
		assertEquals("id=S01", shadowOf(r).getNextStartedActivity().getStringExtra("query"));
	}

	@Test
	public void recycledRowShowsTheAddressAgainAndShortNamesList() throws Exception {
		// The activity is built but not set up; it serves only as a Context for the adapter.
		Context c = Robolectric.buildActivity(StoresSearchActivity.class).get();
		StoreListAdapter ad = new StoreListAdapter(c, new XListView(c));
		StoreItem shortName = new StoreItem(), full = new StoreItem();
		shortName.setText("A");
		shortName.setParam("tel=1");
		// Text in the form "name|address" fills text1 and text2; "A" has no "|" and so no address
		// part.
		full.setText("华联超市|南京东路500号");
		full.setParam("tel=2");
		ad.setItems(Arrays.asList(shortName, full));
		View row = ad.getView(0, null, null);
		assertEquals("A", text(row.findViewById(R.id.text1)));
		// The row built for the short name is passed back as convertView, and the recycled row
		// must show text2 with the address.
		View address = ad.getView(1, row, null).findViewById(R.id.text2);
		assertEquals(View.VISIBLE, address.getVisibility());
		assertEquals("南京东路500号", text(address));
	}

	@Test
	public void searchRules() throws Exception {
		AppConfig.storeHotWords = null;
		StoresSearchActivity s = Robolectric.buildActivity(StoresSearchActivity.class).setup().get();
		// With storeHotWords cleared, the words are fetched, and the check waits until all 5
		// buttons are added.
		waitFor(() -> s.keywordsFlow.getChildCount() == 5);
		View word = s.keywordsFlow.getChildAt(2);
		assertEquals("王府井", text(word));
		word.performClick();
		// A hot-word click starts the result search with that word as "searchText".
		assertEquals("王府井", shadowOf(s).getNextStartedActivity().getStringExtra("searchText"));
		s.findViewById(R.id.search_button).performClick();
		// Clicking search with empty input only shows this toast.
		assertEquals("亲，请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		offline(s);
		s.searchInput.setText("上海");
		s.findViewById(R.id.search_button).performClick();
		// Offline, a typed search shows the no-network toast instead of starting a search.
		assertEquals(s.getString(R.string.no_netword), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneHitOpensTheStoreAndNoneSaysSo() throws Exception {
		StoresSearchResultActivity one = search("王府井");
		// A single hit makes the result activity finish and open the store directly.
		assertTrue(one.isFinishing());
		assertEquals("id=S14", next(one, StoresDetailActivity.class).query);
		View none = search("没有这家店").findViewById(R.id.no_data_text);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(none.getContext().getString(R.string.no_stores_text), text(none));
	}

	static StoresDetailActivity detail(Intent in) throws Exception {
		StoresDetailActivity d = Robolectric.buildActivity(StoresDetailActivity.class, in).setup().get();
		waitFor(() -> d.goodAdapter != null);
		return d;
	}

	@Test
	public void detailShowsStoreAndGoodsRecordsVisitAndCollects() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StoresDetailActivity.class);
		StoresDetailActivity d = detail(in.putExtra("query", "id=S01"));
		View info = (View) d.pages.get(0);
		// Child 1 of linText holds the full address of store S01.
		assertEquals("上海市黄浦区南京东路500号", text(((android.view.ViewGroup) info.findViewById(R.id.linText)).getChildAt(1)));
		d.phoneText.performClick();
		// Tapping the phone shows a confirm dialog whose message ends with the number.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("021-63220001"));
		StoreDao dao = new StoreDao(d);
		// Opening a store's detail page records it as browsed in StoreDao.
		assertTrue(dao.isBrowsed("id=S01"));
		info.findViewById(R.id.name2).performClick();
		// Tapping name2 moves the pager to page 1, the goods list.
		assertEquals(1, d.pager.getCurrentItem());
		assertEquals(10, d.goodAdapter.getCount());
		failLoadMore(d.listView);
		d.listView.performItemClick(null, d.listView.getCount() - 1, 0);
		// 17 goods: the first 10 plus 7 from the second page.
		waitFor(() -> d.goodAdapter.getCount() == 17);
		d.listView.performItemClick(null, 1, 0);
		assertEquals("id=P01", shadowOf(d).getNextStartedActivity().getStringExtra("query"));
		// Collect works as a toggle: the first click stores the store and relabels the button with
		// the delete string, and the second click removes it.
		d.collectButton.performClick();
		assertTrue(dao.isCollected("id=S01"));
		assertEquals(d.getString(R.string.delete), text(d.collectButton));
		d.collectButton.performClick();
		assertFalse(dao.isCollected("id=S01"));

		offline(d);
		ApiClient.baseUrl = "http://127.0.0.1:1";
		// The same intent still carries query id=S01, now with text and "parm" added. The phone is
		// taken from "tel=123" without its "tel=" key.
		StoresDetailActivity off = detail(in.putExtra("text", "小店|某路1号").putExtra("parm", "tel=123"));
		assertEquals("123", text(off.phoneText));
		// With the goods request failing, page 1 shows the requres_fail text.
		assertEquals(d.getString(R.string.requres_fail), text(((View) off.pages.get(1)).findViewById(R.id.no_data_text)));
	}

	@Test
	public void detailServerDownShowsTheStorePassedIn() throws Exception {
		ApiClient.baseUrl = "http://127.0.0.1:1";
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StoresDetailActivity.class).putExtra("query", "id=S01");
		StoresDetailActivity d = detail(in.putExtra("text", "小店|某路1号").putExtra("parm", "tel=123"));
		// The loading dialog is closed even when the request fails, and the store passed in the
		// extras is shown.
		assertFalse(d.dialog.isShowing());
		assertEquals("123", text(d.phoneText));
	}
}
