/*
 * Robolectric tests of the goods screens: the category list, the search with hot words, the search
 * results with paged loading and cached pictures, the result-row adapter, and the good detail with
 * its stores, collect toggle and city change. Data comes from the server at server.baseUrl().
 * Setting ApiClient.baseUrl to a closed local port makes every request fail, so the failure texts
 * can be checked. Picture tests first mount the shadow external storage, since the image cache
 * file sits under qrtag/cache there, named by CacheKeyUtils.cacheKey of the full image URL.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.CategoryAdapter;
import com.ralvevo.activity.adapter.GoodSearchAdapter;
import com.ralvevo.cache.GoodsRecordDao;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.GoodItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.CacheKeyUtils;
import com.ralvevo.view.XListView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsTest extends AppTestBase {

	static GoodSearchResultActivity results(String text) {
		// Search type 0 is used for typed text. The category test shows type 2 with a category
		// code, and ManualSearchActivityTest shows type 1 with a goods code.
		Intent i = new Intent().putExtra("searchText", text).putExtra("search_type", 0);
		return Robolectric.buildActivity(GoodSearchResultActivity.class, i).setup().get();
	}

	/**
	 * Returns the text of the TextView with that id under root; the cast throws if the id belongs
	 * to another kind of view.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesOpenResultsWithTheirCode() throws Exception {
		GoodCategoriesActivity a = Robolectric.buildActivity(GoodCategoriesActivity.class).setup().get();
		waitFor(() -> a.categoryList.getAdapter() != null);
		assertEquals("酒水饮料", a.headText.getText().toString());
		a.headText.performClick();
		GoodSearchResultActivity all = next(a, GoodSearchResultActivity.class);
		assertEquals(2, all.searchType);
		assertEquals("10", all.searchText);
		// Row 1 is built from the adapter, so the view passed to performItemClick is the one for
		// position 1.
		View row = a.categoryList.getAdapter().getView(1, null, a.categoryList);
		assertEquals("浓香型", text(row, R.id.pc_goodcategoriesadapter_ly_txt));
		a.categoryList.performItemClick(row, 1, 1);
		GoodSearchResultActivity r = next(a, GoodSearchResultActivity.class);
		assertEquals("10010001", r.searchText);
		waitFor(() -> r.resultAdapter.getCount() == 7);
	}

	@Test
	public void categoriesServerDownSaysSo() throws Exception {
		ApiClient.baseUrl = "http://127.0.0.1:1/";
		GoodCategoriesActivity a = Robolectric.buildActivity(GoodCategoriesActivity.class).setup().get();
		waitFor(() -> !a.progressDialog.isShowing());
		assertEquals(a.getString(R.string.requres_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryTextParsedTopLevelBigAndBlue() {
		Context c = Robolectric.buildActivity(GoodCategoriesActivity.class).get();
		// The first line is a header and bad has no colon. Of the three code:name lines only two
		// become rows: the first is drawn blue and larger, the second black and smaller.
		CategoryAdapter ad = new CategoryAdapter(c, "品类\r\n10:酒水\r\n100100:白酒\r\n10010001:浓香型\r\nbad");
		assertEquals(2, ad.getCount());
		TextView top = ad.getView(0, null, null).findViewById(R.id.pc_goodcategoriesadapter_ly_txt);
		TextView sub = ad.getView(1, null, null).findViewById(R.id.pc_goodcategoriesadapter_ly_txt);
		assertEquals(Color.BLUE, top.getCurrentTextColor());
		assertEquals(Color.BLACK, sub.getCurrentTextColor());
		assertTrue(top.getTextSize() > sub.getTextSize());
	}

	@Test
	public void searchHotWordOrTypedTextOpensResults() throws Exception {
		// With productHotWords null, the words are fetched and five are laid out; tapping one
		// starts results with that word as searchText.
		AppConfig.productHotWords = null;
		GoodSearchActivity a = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
		waitFor(() -> a.keywordsFlow.getChildCount() == 5);
		TextView word = (TextView) a.keywordsFlow.getChildAt(0);
		assertEquals("白酒", word.getText().toString());
		word.performClick();
		assertEquals("白酒", shadowOf(a).getNextStartedActivity().getStringExtra("searchText"));
		// Empty input only toasts and starts nothing. Typed text opens results, but with no active
		// network the same click toasts no_netword instead.
		a.findViewById(R.id.search_button).performClick();
		assertEquals("亲，请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		a.searchInput.setText("白酒");
		a.findViewById(R.id.search_button).performClick();
		assertEquals("白酒", next(a, GoodSearchResultActivity.class).getIntent().getStringExtra("searchText"));
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.findViewById(R.id.search_button).performClick();
		assertEquals(a.getString(R.string.no_netword), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultsPricedWithPictureAndPageTwoOnLoadMore() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GoodSearchResultActivity r = results("白酒");
		waitFor(() -> r.resultAdapter.getCount() == 10);
		View row = r.resultAdapter.getView(0, null, r.resultList);
		assertEquals("五粮液 浓香型白酒", text(row, R.id.text1));
		assertEquals("价格:1099.00", text(row, R.id.text5));
		ImageView img = row.findViewById(R.id.img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		String key = CacheKeyUtils.cacheKey(server.baseUrl() + "img/P01.png");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "qrtag/cache/" + key).exists());
		r.resultList.performItemClick(null, r.resultList.getCount() - 1, 0);
		waitFor(() -> r.resultAdapter.getCount() == 13);
	}

	@Test
	public void cachedPictureDecodedAtTheCallersSampleSize() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cached = new File(Environment.getExternalStorageDirectory(),
				"qrtag/cache/" + CacheKeyUtils.cacheKey(server.baseUrl() + "img/P01.png"));
		cached.getParentFile().mkdirs();
		// an 8x8 picture already in the cache; the list asks for it at full size
		Files.write(cached.toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4z8CAFTEMLQkAKP8/wc53yE8AAAAASUVORK5CYII="));
		GoodSearchResultActivity r = results("白酒");
		waitFor(() -> r.resultAdapter.getCount() == 10);
		ImageView img = r.resultAdapter.getView(0, null, r.resultList).findViewById(R.id.img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		assertEquals(8, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void noGoodsAndServerDownTexts() throws Exception {
		GoodSearchResultActivity r = results("不存在");
		TextView none = r.findViewById(R.id.no_data_text);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		assertEquals(r.getString(R.string.no_good), none.getText().toString());
		ApiClient.baseUrl = "http://127.0.0.1:1/";
		GoodSearchResultActivity f = results("白酒");
		TextView fail = f.findViewById(R.id.no_data_text);
		waitFor(() -> fail.getVisibility() == View.VISIBLE);
		assertEquals(r.getString(R.string.view_service_fail), fail.getText().toString());
	}

	@Test
	public void rowFieldsPriceAndImagePlaceholder() throws Exception {
		Context a = Robolectric.buildActivity(GoodSearchActivity.class).get();
		GoodSearchAdapter ad = new GoodSearchAdapter(a, new XListView(a));
		GoodItem five = new GoodItem(), bare = new GoodItem();
		five.setText("A|B|C|D|E");
		five.setParam("price=12.50&pics=http%3A%2F%2F127.0.0.1%3A1%2Fx.png");
		bare.setText("Z");
		bare.setParam("");
		ad.setGoods(Arrays.asList(five, bare));
		View v = ad.getView(0, null, null);
		assertEquals("ABCD价格:12.50", text(v, R.id.text1) + text(v, R.id.text2) + text(v, R.id.text3)
				+ text(v, R.id.text4) + text(v, R.id.text5));
		ImageView img = v.findViewById(R.id.img);
		waitFor(() -> shadowOf(img.getDrawable()).getCreatedFromResId() == R.drawable.no_images_product);
		assertEquals(View.GONE, ad.getView(1, null, null).findViewById(R.id.text5).getVisibility());
	}

	@Test
	public void recycledRowShowsOnlyTheNewItemsFieldsPriceAndImage() throws Exception {
		Context a = Robolectric.buildActivity(GoodSearchActivity.class).get();
		GoodSearchAdapter ad = new GoodSearchAdapter(a, new XListView(a));
		GoodItem pic = new GoodItem(), zero = new GoodItem(), five = new GoodItem(), big = new GoodItem();
		pic.setText("A|B|C|D|E");
		pic.setParam("price=12.50&pics=" + URLEncoder.encode(server.baseUrl() + "img/P01.png", "utf-8"));
		zero.setText("Z");
		zero.setParam("price=0.00");
		five.setText("Y");
		five.setParam("price=5");
		big.setText("X");
		big.setParam("price=12345.50");
		ad.setGoods(Arrays.asList(pic, zero, five, big));
		View v = ad.getView(0, null, null);
		// let the picture of the first item load and its display wait on the main looper
		for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(50);
		// Item 1 is bound to v while the first item's picture is still queued; after the idle the
		// placeholder must remain, so a late picture for item 0 may not land on the reused row.
		ad.getView(1, v, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Z", text(v, R.id.text1) + text(v, R.id.text2) + text(v, R.id.text3) + text(v, R.id.text4));
		assertEquals(View.GONE, v.findViewById(R.id.text5).getVisibility());
		ImageView img = v.findViewById(R.id.img);
		assertEquals(R.drawable.no_images_product, shadowOf(img.getDrawable()).getCreatedFromResId());
		// Prices are shown as given: price 5 stays 价格:5 and 12345.50 keeps its decimals, while
		// zero's 0.00 hid text5 above.
		assertEquals("价格:5", text(ad.getView(2, v, null), R.id.text5));
		assertEquals("价格:12345.50", text(ad.getView(3, v, null), R.id.text5));
	}

	@Test
	public void oneHitOpensDetailRowsVisitCollectStoresAndCity() throws Exception {
		AppConfig.cityCode = "310100";
		AppConfig.location = null;
		GoodSearchResultActivity one = results("五粮液");
		waitFor(one::isFinishing);
		Intent i = shadowOf(one).getNextStartedActivity();
		assertEquals("id=P01", i.getStringExtra("query"));
		ActivityController<GoodDetailActivity> c = Robolectric.buildActivity(GoodDetailActivity.class, i).setup();
		GoodDetailActivity d = c.get();
		waitFor(() -> d.listView != null);
		View page = (View) d.pages.get(0);
		assertEquals("条形码：6921168509256", text(page, R.id.barcode));
		View spec = ((ViewGroup) page.findViewById(R.id.linText)).getChildAt(1);
		assertEquals("规格：52度 500ml", text(spec, R.id.key) + text(spec, R.id.value));
		GoodsRecordDao dao = new GoodsRecordDao(d);
		assertTrue(dao.isBrowsedGoods("P01"));
		d.collectText.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(dao.isCollectedGoods("P01"));
		d.collectText.performClick();
		assertFalse(dao.isCollectedGoods("P01"));

		// The store list pages like the results list does: the last position takes it from 10 to
		// 13 stores.
		assertEquals(10, d.storeAdapter.getCount());
		failLoadMore(d.listView);
		d.listView.performItemClick(null, d.listView.getCount() - 1, 0);
		waitFor(() -> d.storeAdapter.getCount() == 13);
		d.listView.performItemClick(null, 1, 0);
		assertEquals("id=S01", next(d, StoresDetailActivity.class).getIntent().getStringExtra("query"));

		// The location text opens ConfigActivity. The test then sets AppConfig by hand and sends
		// the city broadcast itself, pauses and resumes the detail, and the stores reload for
		// 110100 as two rows with the text showing 北京.
		d.locationText.performClick();
		next(d, ConfigActivity.class);
		AppConfig.cityCode = "110100";
		AppConfig.locationStatus = 2;
		AppConfig.street = null;
		AppConfig.city = "北京";
		d.sendBroadcast(new Intent("com.ralvevo.broadcast.city").putExtra("action", "done"));
		c.pause().resume();
		waitFor(() -> d.storeAdapter.getCount() == 2);
		assertEquals("北京", d.locationText.getText().toString());
	}

	@Test
	public void detailServerDownShowsTheGoodPassedIn() throws Exception {
		ApiClient.baseUrl = "http://127.0.0.1:1/";
		Intent i = new Intent().putExtra("query", "id=P01").putExtra("parm", "barcode=123").putExtra("text", "五粮液");
		GoodDetailActivity d = Robolectric.buildActivity(GoodDetailActivity.class, i).setup().get();
		waitFor(() -> d.listView != null);
		assertEquals("条形码：123", text((View) d.pages.get(0), R.id.barcode));
	}
}
