/*
 * Robolectric tests of browse history and favourites stored in the app's SQLite tables. A visited
 * good shows in BrowseActiviy and a long press deletes it, and a collected store shows in
 * CollectActiviy. A repeated id is stored once, and a database whose tables cannot be made gives a
 * null writable database. Rows are written through GoodsRecordDao and StoreDao, or through the
 * detail screens, and are read back by the list screens.
 */
package com.ralvevo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.cache.AppDbHelper;
import com.ralvevo.cache.GoodsRecordDao;
import com.ralvevo.cache.StoreDao;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.GoodItem;
import com.ralvevo.model.StoreItem;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryTest extends AppTestBase {

	@Test
	public void visitedGoodIsListedAndLongPressDeletes() throws Exception {
		AppConfig.cityCode = "310100";
		// the tables are made here first: two first opens at once both try to create them
		GoodsRecordDao dao = new GoodsRecordDao(RuntimeEnvironment.getApplication());
		assertFalse(dao.isBrowsedGoods("P01"));
		GoodSearchResultActivity results = Robolectric.buildActivity(GoodSearchResultActivity.class,
				new Intent().putExtra("searchText", "五粮液")).setup().get();
		// The single hit for 五粮液 starts the detail on its own; opening that detail is what records
		// P01 as browsed.
		waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
		next(results, GoodDetailActivity.class);
		waitFor(() -> dao.isBrowsedGoods("P01"));

		BrowseActiviy history = Robolectric.buildActivity(BrowseActiviy.class).setup().get();
		// Page 0 of the browse pager holds the goods list. populateItems makes the ListView build
		// its rows, so child 1 is the visited good.
		ListView goods = ((View) ((BrowsePagerAdapter) history.pager.getAdapter()).pages.get(0)).findViewById(R.id.resultList);
		shadowOf(goods).populateItems();
		View row = goods.getChildAt(1);
		assertEquals("五粮液 浓香型白酒", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		// A plain tap on the row opens the detail for id=P01.
		goods.performItemClick(row, 1, 0);
		assertEquals("id=P01", shadowOf(history).getNextStartedActivity().getStringExtra("query"));
		// a real press: down, held past the long-press time, up; the menu shows and the detail does not open
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		// Down at time 0, then a second of looper time, then up at 1000 ms passes the long-press
		// timeout, so the long-click path runs and the tap path does not.
		goods.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(history.getMainLooper()).idleFor(Duration.ofSeconds(1));
		goods.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(history.getMainLooper()).idle();
		assertNull(shadowOf(history).getNextStartedActivity());
		// Menu item 0 deletes the entry, emptying the list and removing P01 from the table.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, history.historyAdapter.getCount());
		assertFalse(dao.isBrowsedGoods("P01"));
	}

	@Test
	public void collectedStoreIsInFavouritesAndTheScreensLink() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StoresDetailActivity.class).putExtra("query", "id=S05");
		StoresDetailActivity store = Robolectric.buildActivity(StoresDetailActivity.class, in).setup().get();
		waitFor(() -> store.collectButton != null);
		store.collectButton.performClick();

		CollectActiviy fav = Robolectric.buildActivity(CollectActiviy.class).setup().get();
		fav.findViewById(R.id.tab_stores).performClick();
		assertEquals(1, fav.pager.getCurrentItem());
		assertEquals("易初莲花浦东店|上海市浦东新区张杨路1000号", ((StoreItem) fav.storeAdapter.getItems().get(0)).getText());
		fav.findViewById(R.id.to_browse).performClick();
		assertTrue(fav.isFinishing());
		BrowseActiviy history = next(fav, BrowseActiviy.class);
		assertEquals("id=S05", ((StoreItem) history.storeAdapter.getItems().get(0)).getId());
	}

	@Test
	public void sameIdTwiceIsOneRow() {
		StoreDao stores = new StoreDao(RuntimeEnvironment.getApplication());
		StoreItem s = new StoreItem();
		s.setId("id=S02");
		stores.saveBrowsed(s);
		stores.saveBrowsed(s);
		assertEquals(1, stores.getBrowsed("1").size());
		GoodsRecordDao goods = new GoodsRecordDao(RuntimeEnvironment.getApplication());
		GoodItem g = new GoodItem();
		g.setId("P02");
		goods.addCollectedGoods(g);
		goods.addCollectedGoods(g);
		assertEquals(1, goods.getCollectedGoods("1").size());
	}

	@Test
	public void failedOpenGivesNoDatabase() {
		// a database at version 0 that already has a table: making the tables fails
		File dir = RuntimeEnvironment.getApplication().getDatabasePath("ralvevo.db");
		dir.mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "ralvevo.db"), null);
		db.execSQL("CREATE TABLE collect_goods(a)");
		db.close();
		// When making the tables fails, the helper returns null rather than throwing.
		assertNull(new AppDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
	}
}
